/*
 * The two strategy values sit in mutable fields that set replaces together, while isEnabled is
 * read live on every access.
 */
package app.bridge

import ads.AdBundle
import app.settings.ConfigHolder
import org.json.JSONObject

/**
 * The ads' global settings, read as AppContextHolder.adConfig / strategyConfig and GatherConfig.adConfig:
 * whether ads load and ad SDKs start (once the user has agreed to the privacy terms), the TopOn error keys
 * ("code,subCode") whose networks get filtered out, and the app id that TopOn requests carry: both come with the
 * ad strategy (ClusterManager).
 */
object AdSwitch {
    val isEnabled: Boolean get() = ConfigHolder.isPrivacyAgreed()
    /**
     * Null until a strategy arrives, or when that strategy has no "blockedKeys" array.
     */
    private var blockedKeys: List<String>? = null
    private var appId: String = ""

    fun getBlockedKeys(): List<String>? = blockedKeys
    fun getAppId(): String = appId
    fun set(blockedKeys: List<String>?, appId: String) {
        this.blockedKeys = blockedKeys
        this.appId = appId
    }

    /** Takes them from a strategy: its "blockedKeys" and TopOn's (1002) app id. */
    fun set(strategy: String, bundle: AdBundle) = set(
        JSONObject(strategy).optJSONArray("blockedKeys")?.let { keys -> List(keys.length()) { keys.optString(it) } },
        bundle.platformInfo?.get(1002) ?: "",
    )
}

/**
 * All three extension properties return the same AdSwitch object.
 */
val AppContextHolder.adConfig: AdSwitch get() = AdSwitch
val AppContextHolder.strategyConfig: AdSwitch get() = AdSwitch
val GatherConfig.adConfig: AdSwitch get() = AdSwitch
