/*
 * Resolves an ad configuration bundle and makes sure each platform it lists has its workshop
 * initialized. Unless the app config sets defaultStrategy, loadConfig prefers platformConfig,
 * taken from memory or parsed from the string stored in Prefs under strategyKey. Otherwise it
 * falls back to strategyConfig, parsed once from a string in the app config's privacy settings.
 * Each newly parsed bundle goes to AdSwitch.set, and its contents go to applyPlatforms.
 * setStrategy replaces platformConfig and persists the raw string so a later loadConfig can
 * rebuild it.
 */
package app.bridge

import ads.AdBundle
import ads.AdBundleJson
import app.ads2.AdWorkshopRegistry
import strings.StringDecoder
import strings.StringDecoder as StringCodec
import app.logging.Logger
import app.store.Prefs

class ClusterManager {

    val strategyKey = StringDecoder.decode("", "")

    /**
     * Returns null when no bundle loads or the bundle has no platformInfo entry for this code; the
     * result is logged either way.
     */
    fun getPlatformName(platformCode: Int): String? {
        val adConfigJson = loadConfig()
        val str = adConfigJson?.platformInfo?.get(platformCode)
        Logger.tag(StringDecoder.decode("", ""))
            .i(LogText.concat("", "", StringBuilder(), str))
        return str
    }

    /**
     * 加载配置
     */
    fun loadConfig(): AdBundle? {
        // When true, stored or set strategies are ignored and only strategyConfig is used.
        val useInner = AppContextHolder.instance.config.defaultStrategy

        if (!useInner) {
            // A cached platformConfig still runs applyPlatforms on every call; workshops already
            // initialized are skipped there.
            if (platformConfig != null) {
                applyPlatforms(platformConfig?.contents)
                return platformConfig
            } else {
                val platformConfigStr = Prefs.instance.getString(strategyKey, "")
                // If the stored string is present but fails to parse, null is returned here
                // without trying strategyConfig, and the next call parses it again.
                if (!platformConfigStr.isNullOrEmpty()) {
                    platformConfig = AdBundleJson.fromJson(platformConfigStr)
                    platformConfig?.let { AdSwitch.set(platformConfigStr, it) }
                    applyPlatforms(platformConfig?.contents)
                    Logger.tag(StringDecoder.decode("", ""))
                        .i("${StringDecoder.decode("", "")}$platformConfig")
                    return platformConfig
                }
            }
        }

        // Unlike the platformConfig branch, a cached strategyConfig returns without rerunning
        // applyPlatforms.
        if (strategyConfig != null) {
            return strategyConfig
        } else {
            val strategyConfigStr = AppContextHolder.instance.config.privacyConfig.androidId
            if (!strategyConfigStr.isNullOrEmpty()) {
                strategyConfig = AdBundleJson.fromJson(strategyConfigStr)
                strategyConfig?.let { AdSwitch.set(strategyConfigStr, it) }
                applyPlatforms(strategyConfig?.contents)
                Logger.tag(StringDecoder.decode("", ""))
                    .i("${StringDecoder.decode("", "")}$strategyConfig")
                return strategyConfig
            }
        }

        return null
    }

    /**
     * Null list does nothing; platforms with no registered workshop are only logged, and
     * uninitialized ones are initialized with the application context.
     */
    fun applyPlatforms(platformList: List<Int>?) {
        platformList?.forEach { platform ->
            val baseAdWorkshop = AdWorkshopRegistry.getContentWorkshop(platform)
            if (baseAdWorkshop == null) {
                Logger.tag(StringDecoder.decode("", ""))
                    .w("${StringDecoder.decode("", "")}$platform")
            } else {
                if (baseAdWorkshop.isConfigInitialized() && baseAdWorkshop.isConfigInitialized()) {
                    return@forEach
                }
                Logger.tag(StringDecoder.decode("", ""))
                    .w("${StringDecoder.decode("", "")}$platform")
                baseAdWorkshop.init(AppContextHolder.instance.context)
            }
        }
    }

    /**
     * Parsed from the app config on first need, then reused.
     */
    var strategyConfig: AdBundle? = null
    /**
     * Set by setStrategy or rebuilt from Prefs; takes precedence over strategyConfig.
     */
    var platformConfig: AdBundle? = null

    /**
     * An unparsable strategy only logs a warning, leaving the current platformConfig and stored
     * string unchanged.
     */
    fun setStrategy(strategy: String) {
        val decode = AdBundleJson.fromJson(strategy)
        if (decode != null) {
            platformConfig = decode
            AdSwitch.set(strategy, decode)
            applyPlatforms(decode.contents)
            Prefs.instance.putString(strategyKey, strategy)
            Logger.tag(StringDecoder.decode("", ""))
                .i(LogText.concat("", "", StringBuilder(), strategy))
        } else {
            Logger.tag(StringDecoder.decode("", ""))
                .w(StringDecoder.decode("", ""))
        }
    }

    companion object {
        /**
         * Created once, on first access, under a lock.
         */
        val instance: ClusterManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ClusterManager() }
    }
}
