package app.settings

import app.session.AdSdk

/**
 * Stands in for the settings the session SDK hands the app (its switches, attribution values and
 * launch data). Switches are off, attribution values empty; it is ready once the SDK has started.
 */
object AppSettings {
    @JvmStatic fun isReady(): Boolean = AdSdk.initialized
    @JvmStatic fun isAdsEnabled(): Boolean = true
    @JvmStatic fun isAdsAllowed(): Boolean = true
    @JvmStatic fun isAdsDisabled(): Boolean = false
    @JvmStatic fun shouldUseAltBackground(): Boolean = false
    @JvmStatic fun shouldSkipDelay(): Boolean = false
    @JvmStatic fun isSwitchEnabled(): Boolean = false
    @JvmStatic fun isPluginVersionSwitchOn(): Boolean = false
    @JvmStatic fun isPrivacyAccepted(): Boolean = ConfigHolder.isPrivacyAgreed()
    @JvmStatic fun isLoggedIn(): Boolean = false
    @JvmStatic fun isFirstLaunch(): Boolean = false
    @JvmStatic fun isDebugMode(): Boolean = false
    @JvmStatic fun getChannel(): String = ""
    @JvmStatic fun getLaunchTime(): Long = ConfigHolder.getLaunchTime()
    @JvmStatic fun setLaunchSource(source: String) {}
    @JvmStatic fun getMinSdkVersion(): Int = 0
    @JvmStatic fun getPermissionList(): List<String?>? = null
    @JvmStatic fun getUserAgent(): String = System.getProperty("http.agent") ?: ""
    @JvmStatic fun token(): String = ""
    @JvmStatic fun getHid(): String = ""
    @JvmStatic fun getSid(): String = ""
    @JvmStatic fun getAtm(): String = ""
    @JvmStatic fun getAtrb(): String = ""
    @JvmStatic fun getTimestamp(): Long = System.currentTimeMillis()
    @JvmStatic fun getSetting(): String = ""
}
