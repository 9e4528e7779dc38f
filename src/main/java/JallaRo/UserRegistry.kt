package JallaRo

import app.store.Prefs
import strings.StringDecoder

/** The signed-in user's account fields, kept in the app's key-value store. */
class UserRegistry private constructor() {

    companion object {
        private val registry = UserRegistry()

        fun getInstance(): UserRegistry = registry
    }

    private val openIdKey = StringDecoder.decode("", "")
    private val unionIdKey = StringDecoder.decode("", "")
    private val ipv4Key = StringDecoder.decode("", "")
    private val countryKey = StringDecoder.decode("", "")
    private val mobileKey = StringDecoder.decode("", "")
    private val genderKey = StringDecoder.decode("", "")
    private val birthDateKey = StringDecoder.decode("", "")

    fun saveOpenId(value: String) = Prefs.getInstance().putString(openIdKey, value)
    fun saveUnionId(value: String) = Prefs.getInstance().putString(unionIdKey, value)
    fun saveIpv4(value: String) = Prefs.getInstance().putString(ipv4Key, value)
    fun saveCountry(value: String) = Prefs.getInstance().putString(countryKey, value)
    fun saveMobile(value: String) = Prefs.getInstance().putString(mobileKey, value)
    fun saveGender(value: String) = Prefs.getInstance().putString(genderKey, value)
    fun saveBirthDate(value: String) = Prefs.getInstance().putString(birthDateKey, value)
}
