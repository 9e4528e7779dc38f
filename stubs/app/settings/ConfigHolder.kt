package app.settings

/**
 * Stands in for the device and package values that the session SDK collects. It collects none:
 * identifiers are empty and the launch time is fixed, so the app sees one unchanged install.
 */
object ConfigHolder {
    @JvmStatic fun isReady(): Boolean = true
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
