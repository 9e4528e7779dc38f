package app.settings

import android.app.ActivityThread
import android.content.Context
import app.session.AdSdk

/**
 * Stands in for the device and package values that the session SDK collects. It collects none:
 * identifiers are empty and the launch time is fixed, so the app sees one unchanged install.
 * It is ready once AdSdk.init has run on this install, as the SDK's own preferences keep it.
 */
object ConfigHolder {
    @JvmStatic fun isReady(): Boolean = ActivityThread.currentApplication()
        ?.getSharedPreferences(AdSdk.PREFS, Context.MODE_PRIVATE)?.getBoolean(AdSdk.READY, false) == true
    @JvmStatic fun isPrivacyAgreed(): Boolean = true
    @JvmStatic fun isLocationAllowed(): Boolean = false
    @JvmStatic fun getLaunchTime(): Long = 0L
    @JvmStatic fun getPkgName(): String? = null
    @JvmStatic fun getPackageOverride(): String? = null
    @JvmStatic fun getDeviceId(): String = ""
    @JvmStatic fun getIdentifier(): String = ""
    @JvmStatic fun getLdid(): String = ""
    @JvmStatic fun getOaid(): String? = null
    @JvmStatic fun getImei(): String? = null
    @JvmStatic fun getMac(): String? = null
    @JvmStatic fun getMacAddress(): String? = null
    @JvmStatic fun getAnid(): String = ""
    @JvmStatic fun getRomName(): String = ""
    @JvmStatic fun getRomVersion(): String = ""
    @JvmStatic fun getNtv(): String = ""
    @JvmStatic fun getCntv(): String = ""
    @JvmStatic fun getCc(): String = ""
}
