/*
 * Warms up the ad session before reporting whether config is ready, and records the launch as
 * shown by setting a boolean pref under KEY.
 */
package app.launch

import app.session.AdSdk as AdSdkHolder
import app.settings.ConfigHolder
import app.store.Prefs
import strings.StringDecoder

object LaunchGate {

    @JvmField
    val KEY: String = StringDecoder.decode("", "")

    fun isEligible(): Boolean {
        // 預熱廣告會話，再檢查 app 配置是否準備好
        AdSdkHolder.adSession().warmUp()
        return ConfigHolder.isReady()
    }

    fun markShown() {
        Prefs.get().setFlag(KEY, true)
    }
}
