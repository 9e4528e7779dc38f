package app.params

import androidx.core.app.proto.Common
import app.channel.ChannelManager
import app.bridge.AppContextHolder
import app.session.AdSdk as SessionHolder
import app.settings.AppSettings
import app.settings.ConfigHolder
import com.app.mobile.ui.core.getAdChannel
import java.util.Locale

/**
 * Wraps a response with a numeric code, a message and an optional Location2 payload; each *Value
 * getter returns its constructor property unchanged, so both names always read the same value.
 */
data class ApiResponse(
    val code: Int?,
    val msg: String?,
    val data: Location2?
) {
    val codeValue: Int?
        get() = code
    val msgValue: String?
        get() = msg
    val dataValue: Location2?
        get() = data
}

/**
 * Holds an optional province, city, county and coordinate pair; the *Value getters simply return
 * the matching properties.
 */
data class Location2(
    val province: String?,
    val city: String?,
    val county: String?,
    val lat: Double?,
    val lon: Double?
) {
    val cityValue: String?
        get() = city
    val countyValue: String?
        get() = county
    val latValue: Double?
        get() = lat
    val lonValue: Double?
        get() = lon
    val provinceValue: String?
        get() = province
}

object CommonParamsFactory {
    /**
     * Fills a fresh builder field by field and returns one built CommonParams, rereading every
     * source on each call. The appContext!! reads throw a NullPointerException if AppContextHolder
     * has no context yet, so it must be set before this runs.
     */
    fun buildCommonParams(): Common.CommonParams {
        val builder: Common.CommonParams.Builder = Common.CommonParams.newBuilder()

        SessionHolder.getSession().checkSession()

        // Fall back to this app's package name when no package name is configured
        val pkg: String = ConfigHolder.getPkgName() ?: AppContextHolder.appContext!!.packageName
        builder.setPkgname(pkg)
        // Unlike pkgname, this is always this app's own package name, even when ConfigHolder
        // supplies a different one.
        builder.setFpkgname(AppContextHolder.appContext!!.packageName)
        builder.setApkchn(ChannelManager.getChannel())
        val ovcode: Int = android.os.Build.VERSION.SDK_INT
        builder.setOvcode(ovcode)
        // Reads the version code of this app's own installed package.
        val avcode: Int = AppContextHolder.appContext!!.getPackageManager().getPackageInfo(AppContextHolder.appContext!!.packageName, 0).versionCode
        builder.setAvcode(avcode)
        // Model and brand are lowercased with the device's default locale before sending.
        builder.setModel(android.os.Build.MODEL.lowercase(Locale.getDefault()))
        builder.setMaker(android.os.Build.BRAND.lowercase(Locale.getDefault()))
        SessionHolder.getSession().checkSession()
        builder.setLdid(ConfigHolder.getLdid())
        SessionHolder.getSession().checkSession()
        // The stored launch time is divided by 1000 before sending, so a stored 12345 becomes 12
        // under integer division.
        builder.setLitm(ConfigHolder.getLaunchTime() / 1000)
        SessionHolder.getSession().touch()
        builder.setHid(AppSettings.getHid())
        SessionHolder.getSession().touch()
        builder.setSid(AppSettings.getSid())
        SessionHolder.getSession().touch()
        builder.setAtm(AppSettings.getAtm())
        SessionHolder.getSession().touch()
        builder.setAtrb(AppSettings.getAtrb())
        // OAID is sent only on API level 28 or higher and only when present; otherwise the field
        // keeps the builder's default.
        if (ovcode >= 28) {
            SessionHolder.getSession().checkSession()
            if (ConfigHolder.getOaid() != null) {
                SessionHolder.getSession().checkSession()
                val snapshot: String? = ConfigHolder.getOaid()
                // OAID is read a second time here, so a null on this read is sent as an empty
                // string.
                builder.setOaid(snapshot ?: "")
            }
        }

        SessionHolder.getSession().checkSession()
        builder.setRomn(ConfigHolder.getRomName())
        SessionHolder.getSession().checkSession()
        builder.setRomver(ConfigHolder.getRomVersion())
        SessionHolder.getSession().checkSession()
        val mac: String? = ConfigHolder.getMac()
        // A missing MAC or IMEI is sent as an empty string instead of being left unset.
        builder.setMac(mac ?: "")
        SessionHolder.getSession().checkSession()
        builder.setAnid(ConfigHolder.getAnid())
        SessionHolder.getSession().checkSession()
        val imei: String? = ConfigHolder.getImei()
        builder.setImei(imei ?: "")
        SessionHolder.getSession().checkSession()
        builder.setNtv(ConfigHolder.getNtv())
        SessionHolder.getSession().checkSession()
        builder.setCntv(ConfigHolder.getCntv())
        SessionHolder.getSession().checkSession()
        builder.setCc(ConfigHolder.getCc())
        // The ad channel is set only when non-null; otherwise the field keeps the builder's
        // default.
        val ab: String? = getAdChannel()
        if (ab != null) {
            builder.setAb(ab)
        }

        return builder.build()
    }
}
