package strings

import adsdk.AdSdk
import app.bridge.FeatureSwitch
import app.settings.AppSettings

class EnabledSwitch: FeatureSwitch() {
    override fun isEnabled(): Boolean {
        AdSdk.requireSession().validate()
        return AppSettings.isSwitchEnabled()
    }

}
