/*
 * Answers the Pangle plugin version check switch by validating the required AdSdk session, then
 * returning the AppSettings flag on each call.
 */
package strings

import app.session.AdSdk
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import app.settings.AppSettings

/**
 * 针对穿山甲（Pangle）插件版本检测的开关
 */
class PluginVersionSwitch : ICheckPanglePluginVersionExistingSwitch {

    /**
     * 是否启用穿山甲插件版本检测逻辑
     */
    override fun checkSwitch(): Boolean {
        AdSdk.requireSession().validate()
        return AppSettings.isPluginVersionSwitchOn()
    }
}
