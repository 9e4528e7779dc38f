/*
 * Reads this feature switch from AppSettings on every query, after validating the required AdSdk
 * session.
 */
package strings

import app.session.AdSdk
import app.bridge.FeatureSwitch
import app.settings.AppSettings

class EnabledSwitch: FeatureSwitch() {
    override val isEnabled: Boolean
        get() {
            AdSdk.requireSession().validate()
            return AppSettings.isSwitchEnabled()
        }

}
