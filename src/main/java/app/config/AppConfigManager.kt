/*
 * Fetches a remote configuration over the network, keeps the parsed bundle in memory and saves the
 * decrypted JSON in preferences. fetchConfig builds a request with common params, signs it, turns
 * it into a flow and hands each response to ResponseCollector. ResponseCollector parses, decrypts,
 * stores and caches the payload, refreshes shortcuts and may post a MapAppKey event. The config
 * getter restores the cache from preferences when nothing is loaded yet, and reward settings fall
 * back to built-in defaults.
 */
package app.config

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import eventbus.EventBus as ComponentRegistry
import eventbus.EventBus as EventChannel
import app.logging.Logger
import app.navigation.ShortcutHelper
import app.params.CommonParamsFactory
import app.params.RequestSigner
import app.bridge.AppContextHolder
import app.store.Prefs as AppStores
import strings.StringDecoder
import strings.StringDecoder as StringCipher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object AppConfigManager {

    private val configKey = StringDecoder.decode("", "")

    private var cachedConfig: RemoteConfig? = null

    /**
     * Preferences are read only while the cache is null; once it is filled, later reads return the
     * cached object.
     */
    val config: RemoteConfig?
        get() {
            // Falls back to the persisted bundle when nothing has been loaded yet
            if (cachedConfig == null && AppStores.prefs().contains(configKey)) {
                val json = AppStores.prefs().getString(configKey, null)
                cachedConfig = json?.let { parseBundle(it) }
            }
            return cachedConfig
        }

    fun isFeatureEnabled(): Boolean {
        // True only when a config with a shortcut block exists and its groupId is exactly 1;
        // otherwise false.
        return config?.recallShortcutConfig?.groupId == 1
    }

    private val defaultSettings by lazy {
        RewardConfig(
            noviceRewardShow = 666,
            noviceRewardGet = 666,
            noviceDoubleRewardShow = 1332,
            noviceDoubleRewardGet = 1332,
            rewardCeilingValue = 5000,
            hugeCashItems = listOf(5000, 10000),
            tokenRate = 100
        )
    }

    /**
     * The defaults are used whenever the config or its appRewardSystem is null, so callers always
     * get a RewardConfig.
     */
    fun getSettings(): RewardConfig {
        return config?.appRewardSystem ?: defaultSettings
    }

    fun fetchConfig() {
        val request = GetAppCfg.GetAppCfgRequest.newBuilder()
            .setCommon(CommonParamsFactory.buildCommonParams())
            .build()
        // The fetch runs on the process-wide lifecycle scope rather than one tied to a single
        // screen.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val call = RequestSigner.buildRequest(StringDecoder.decode("", ""), request)
            // Upstream errors are caught and dropped, so a failed fetch leaves the current cache
            // as it was.
            RequestFlows.buildFlow(call, typeReferenceOf(Response.CommonResponse::class.java))
                .catch { }
                .collect(ResponseCollector)
        }
    }

    private object ResponseCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            handleResponse(value)
        }

        private suspend fun handleResponse(response: Response.CommonResponse) {
            // Any code other than 200 stops handling before the payload is read, so the stored and
            // cached config stay unchanged.
            if (response.code != 200) return

            val getAppCfgResponse = GetAppCfg.GetAppCfgResponse.parseFrom(
                response.data.value
            )

            val decryptedJson = RequestSigner.decryptValue(getAppCfgResponse.content)
            Logger.log("${StringDecoder.decode("", "")}$decryptedJson")

            // An empty decryption result is neither stored nor parsed, so the previous bundle
            // remains in use.
            if (decryptedJson.isEmpty()) return

            AppStores.prefs().putString(StringDecoder.decode("", ""), decryptedJson)
            // The cache is set directly, so the config reads below return this parse without going
            // back to preferences.
            cachedConfig = parseBundle(decryptedJson)

            val context = AppContextHolder.getInstance().requireContext()
            ShortcutHelper.updateShortcuts(context, config?.recallShortcutConfig)

            // The event is posted only for a non-empty key, which is what the !! on the next line
            // depends on.
            if (!config?.mapAppKey.isNullOrEmpty()) {
                val event = MapAppKey(config?.mapAppKey!!)
                ComponentRegistry.get(EventChannel::class.java)
                    .post(MapAppKey::class.java.name, event, 0L)
            }
        }
    }

    /**
     * instance returns the object itself, and the JvmName accessors below give Java callers the
     * same settings and config.
     */
    val instance: AppConfigManager get() = this

    val settings: RewardConfig @JvmName("settingsValue") get() = getSettings()

    @JvmName("configValue")
    fun getConfig(): RemoteConfig? = config
}
