package app.bridge

/**
 * The ads' global settings, read as AppContextHolder.adConfig / strategyConfig and GatherConfig.adConfig:
 * whether ads load and ad SDKs start, the TopOn error keys ("code,subCode") whose networks get filtered out,
 * and the app id that TopOn requests carry.
 */
object AdSwitch {
    var isEnabled: Boolean = true
    private var blockedKeys: List<String>? = null
    private var appId: String = ""

    fun getBlockedKeys(): List<String>? = blockedKeys
    fun getAppId(): String = appId
    fun set(blockedKeys: List<String>?, appId: String) {
        this.blockedKeys = blockedKeys
        this.appId = appId
    }
}

val AppContextHolder.adConfig: AdSwitch get() = AdSwitch
val AppContextHolder.strategyConfig: AdSwitch get() = AdSwitch
val GatherConfig.adConfig: AdSwitch get() = AdSwitch
