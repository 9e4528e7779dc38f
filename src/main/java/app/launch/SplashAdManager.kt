/*
 * Decides whether the launch splash screen and its ad may be shown, and holds launch flags for the
 * rest of startup. Two booleans are read from AppStores.Prefs once in init, and cold-launch status
 * is captured once. The three check methods combine these with ReadinessChecker, DeviceState and
 * AdFreeChecker results on every call. The splash state flow is created on first access. The
 * setters change only the in-memory flags, while the clear methods write false to stored keys.
 */
package app.launch

import adui.DeviceState
import android.app.Application
import androidx.lifecycle.ApplicationLifecycleObserver
import app.channel.ChannelManager
import app.config.AppConfigManager
import app.config.StringViewModel as BaseViewModel
import app.readiness.ReadinessChecker
import app.reward.dialog.AdFreeChecker
import app.store.Prefs as AppStores
import kotlinx.coroutines.flow.MutableStateFlow
import strings.StringDecoder

/**
 * 开屏广告管理器
 */
class SplashAdManager(application: Application) : BaseViewModel(application) {

    companion object {
        @JvmField
        val KEY_SPLASH_AD_ENABLED = StringDecoder.decode("", "")
        @JvmField
        val KEY_SPLASH_DISPLAYED = StringDecoder.decode("", "")
        @JvmField
        val KEY_SPLASH_STATE = StringDecoder.decode("", "")
        @JvmField
        val KEY_SPLASH_PENDING = StringDecoder.decode("", "")
        @JvmField
        val KEY_AD_PENDING = StringDecoder.decode("", "")
    }

    private val coldLaunch: Boolean
    private var splashEnabled: Boolean
    private var adFlag: Boolean
    /**
     * The initial value is fixed on the first getSplashState call: KindFirst when
     * LaunchGate.isEligible() is true, KindFourth otherwise; after that it changes only through
     * the returned flow.
     */
    private val stateFlow: MutableStateFlow<LaunchKind> by lazy {
        val read = LaunchGate.isEligible()
        MutableStateFlow(if (read) LaunchKind.KindFirst else LaunchKind.KindFourth)
    }

    init {
        // Both flags default to true when no value is stored, and they are never re-read after
        // construction.
        splashEnabled = AppStores.Prefs.get().getBoolean(StringDecoder.decode("", ""), true)
        adFlag = AppStores.Prefs.get().getBoolean(StringDecoder.decode("", ""), true)
        coldLaunch = ApplicationLifecycleObserver.Companion.isColdLaunch()
    }

    /**
     * Requires cold launch, readiness, DeviceState.check() false and AdFreeChecker.check() false;
     * the first failing step returns false without calling the later checks.
     */
    fun canShowSplash(): Boolean {
        val c = coldLaunch
        if (!c) return false
        val r = ReadinessChecker.checkReady()
        if (!r) return false
        val a = DeviceState.check()
        if (a) return false
        val b = AdFreeChecker.check()
        return !b
    }

    /**
     * Runs the same checks as canShowSplash, in a different order, but the caller's flag takes the
     * place of the cold-launch requirement.
     */
    fun canShowSplashAd(needSplashAd: Boolean): Boolean {
        val p = needSplashAd
        if (!p) return false
        val r = ReadinessChecker.checkReady()
        if (!r) return false
        val a = AdFreeChecker.check()
        if (a) return false
        val b = DeviceState.check()
        return !b
    }

    fun isSplashAdAllowed(needSplashAd: Boolean): Boolean {
        val ads = needSplashAd
        if (!ads) return false

        val r = ReadinessChecker.checkReady()
        // When not ready, the ad is still allowed if the channel equals the decoded value or the
        // config sets pureShowAd; a null config counts as not set.
        if (!r) {
            val c = ChannelManager.getChannel()
            val p = StringDecoder.decode("", "")
            if (c != p) {
                val cfg = AppConfigManager.config
                if (cfg?.pureShowAd != true) {
                    return false
                }
            }
        }

        return true
    }

    fun getSplashState(): MutableStateFlow<LaunchKind> = stateFlow

    fun getAdFlag(): Boolean = adFlag

    fun isColdLaunch(): Boolean = coldLaunch

    fun getSplashEnabled(): Boolean = splashEnabled

    fun clearAdPending() {
        val k = KEY_AD_PENDING
        AppStores.Prefs.get().putBoolean(k, false)
    }

    fun clearSplashPending() {
        val s = KEY_SPLASH_PENDING
        AppStores.Prefs.get().putBoolean(s, false)
    }

    /**
     * Only the field changes and nothing is written to Prefs, so a new instance reads the stored
     * value again.
     */
    fun setAdFlag(flag: Boolean) {
        adFlag = flag
    }

    fun setSplashEnabled(flag: Boolean) {
        splashEnabled = flag
    }
}
