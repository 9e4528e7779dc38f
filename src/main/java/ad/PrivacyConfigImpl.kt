/*
 * Supplies device identifiers to the Anythink SDK from the app's privacy config, and provides no
 * advertising id of its own.
 */
package ad

import app.bridge.AppContextHolder
import com.anythink.core.api.ATPrivacyConfig

class PrivacyConfigImpl : ATPrivacyConfig {
    override fun getDevImei(): String {
        return AppContextHolder.instance.config.privacyConfig.imei
    }

    override fun getDevOaid(): String {
        return AppContextHolder.instance.config.privacyConfig.oaid
    }

    override fun getDevGaid(): String {
        return ""
    }
}
