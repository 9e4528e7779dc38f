/*
 * Singleton whose save methods each write one account field to Prefs under its own fixed key,
 * overwriting the earlier value. Nothing here reads the values back.
 */
package JallaRo

import app.store.Prefs

/** The signed-in user's account fields, kept in the app's key-value store. */
class UserRegistry private constructor() {

    companion object {
        private val registry = UserRegistry()

        fun getInstance(): UserRegistry = registry
    }

    /**
     * These key strings must stay unchanged, or values written by an earlier run will no longer be
     * found under them.
     */
    private val openIdKey = "user_open_id"
    private val unionIdKey = "user_union_id"
    private val ipv4Key = "user_ipv4"
    private val countryKey = "user_country"
    private val mobileKey = "user_mobile"
    private val genderKey = "user_gender"
    private val birthDateKey = "user_birth_date"

    /**
     * Each save returns whatever Prefs.putString returns.
     */
    fun saveOpenId(value: String) = Prefs.getInstance().putString(openIdKey, value)
    fun saveUnionId(value: String) = Prefs.getInstance().putString(unionIdKey, value)
    fun saveIpv4(value: String) = Prefs.getInstance().putString(ipv4Key, value)
    fun saveCountry(value: String) = Prefs.getInstance().putString(countryKey, value)
    fun saveMobile(value: String) = Prefs.getInstance().putString(mobileKey, value)
    fun saveGender(value: String) = Prefs.getInstance().putString(genderKey, value)
    fun saveBirthDate(value: String) = Prefs.getInstance().putString(birthDateKey, value)
}
