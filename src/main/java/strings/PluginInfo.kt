package strings

import app.session.AdSdk
import appcontext.ContextHolder
import app.asset.AssetChannelLoader
import app.bridge.PrivacyConfig
import com.app.mobile.ui.core.R
import app.settings.AppSettings
import app.settings.ConfigHolder
import app.config.ConfigStringLookup
import JallaRo.UserManager

/**
 * 隐私配置提供器，为广告 SDK 提供设备相关参数。
 */
class PluginInfo : PrivacyConfig() {

    /**
     * 获取 IMEI
     */
    override fun getImei(): String {
        AdSdk.requireSession().refresh()
        return ConfigHolder.getImei()
    }

    /**
     * 读取资源数据并按 UTF-8 转为字符串
     */
    override fun getAndroidId(): String {
        val secret = StringDecoder.decode("", "")
        return AssetChannelLoader.decryptAssetBytes(ContextHolder.appContext!!, secret).toString(Charsets.UTF_8)
    }

    /**
     * 获取 MAC 地址，为空时返回空串
     */
    override fun getMacAddress(): String {
        AdSdk.requireSession().refresh()
        return ConfigHolder.getMacAddress() ?: ""
    }

    /**
     * 获取 OAID，为空时返回空串
     */
    override fun getOaid(): String {
        AdSdk.requireSession().refresh()
        return ConfigHolder.getOaid() ?: ""
    }

    /**
     * 获取设备 ID，为空时返回空串
     */
    override fun getDeviceId(): String {
        AdSdk.requireSession().refresh()
        return ConfigHolder.getDeviceId() ?: ""
    }

    override fun getMinSdkVersion(): Int {
        AdSdk.requireSession().validate()
        return AppSettings.getMinSdkVersion()
    }

    /**
     * 是否允许收集位置数据
     */
    override fun isLocationAllowed(): Boolean {
        AdSdk.requireSession().refresh()
        return ConfigHolder.isLocationAllowed()
    }

    /**
     * 返回字符串资源中的配置值
     */
    override fun getLocation(): String {
        return ConfigStringLookup.getConfigString(R.string.AAss6ss186s)
    }

    /**
     * 获取权限列表，去掉其中的 null 项
     */
    override fun getPermissionList(): List<String>? {
        AdSdk.requireSession().validate()
        return AppSettings.getPermissionList()?.filterNotNull()
    }

    override fun getMaxSdkVersion(): Int {
        return UserManager.instance.getEcpmLevel()
    }

    /**
     * 获取 User-Agent (UA)
     */
    override fun getUserAgent(): String {
        AdSdk.requireSession().validate()
        return AppSettings.getUserAgent().toString()
    }
}
