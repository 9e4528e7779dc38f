/*
 * Supplies device and privacy values to the ad SDK through PrivacyConfig overrides, and each value
 * is computed again on every read. Most getters first call refresh() or validate() on the required
 * AdSdk session, then read from ConfigHolder or AppSettings. The string getters that read
 * ConfigHolder turn null into an empty string. androidId instead decrypts an asset, location reads
 * a string resource, and maxSdkVersion returns UserManager's ecpm level.
 */
package strings

import app.session.AdSdk
import app.bridge.AppContextHolder as ContextHolder
import com.mobile.assetsfog.decode.AssetDecryptor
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
    override val imei: String
        get() {
            AdSdk.requireSession().refresh()
            return ConfigHolder.getImei() ?: ""
        }

    /**
     * 读取资源数据并按 UTF-8 转为字符串
     */
    override val androidId: String
        get() {
            val secret = StringDecoder.decode("", "")
            // ContextHolder.appContext must be set before this is read, because !! throws a
            // NullPointerException when it is null; the decrypted bytes are then decoded as UTF-8.
            return AssetDecryptor.decryptAsset(ContextHolder.appContext!!, secret).toString(Charsets.UTF_8)
        }

    /**
     * 获取 MAC 地址，为空时返回空串
     */
    override val macAddress: String
        get() {
            AdSdk.requireSession().refresh()
            return ConfigHolder.getMacAddress() ?: ""
        }

    /**
     * 获取 OAID，为空时返回空串
     */
    override val oaid: String
        get() {
            AdSdk.requireSession().refresh()
            return ConfigHolder.getOaid() ?: ""
        }

    /**
     * 获取设备 ID，为空时返回空串
     */
    override val deviceId: String
        get() {
            AdSdk.requireSession().refresh()
            return ConfigHolder.getDeviceId() ?: ""
        }

    override val minSdkVersion: Int
        get() {
            AdSdk.requireSession().validate()
            return AppSettings.getMinSdkVersion()
        }

    /**
     * 是否允许收集位置数据
     */
    override val isLocationAllowed: Boolean
        get() {
            AdSdk.requireSession().refresh()
            return ConfigHolder.isLocationAllowed()
        }

    /**
     * 返回字符串资源中的配置值
     */
    override val location: String
        get() {
            return ConfigStringLookup.getConfigString(R.string.AAss6ss186s)
        }

    /**
     * 获取权限列表，去掉其中的 null 项
     */
    override val permissionList: List<String>?
        get() {
            AdSdk.requireSession().validate()
            // A null list from AppSettings stays null rather than becoming empty; only null
            // elements inside a present list are dropped.
            return AppSettings.getPermissionList()?.filterNotNull()
        }

    override val maxSdkVersion: Int
        get() {
            return UserManager.instance.getEcpmLevel()
        }

    /**
     * 获取 User-Agent (UA)
     */
    override val userAgent: String
        get() {
            AdSdk.requireSession().validate()
            // If AppSettings yields null here, toString() produces the text "null" rather than an
            // empty string.
            return AppSettings.getUserAgent().toString()
        }
}
