/*
 * Builds a signed request from app and device parameters, sends it on the process-wide lifecycle
 * scope, and hands a successful parsed payload to a callback. fetchPureData merges caller entries
 * over buildBaseParams, adds the MD5 signature from signPureBody, and sends the map through
 * buildRequest. ResponseCollector then consumes the string response flow. Signing must happen
 * after every other entry is in the map, because the hash covers the map's contents.
 */
package app.params

import androidx.lifecycle.ProcessLifecycleOwner
import config.ConfigAnnotation
import app.config.LifecycleScopeHelper as LifecycleScopes
import app.config.responseFlow
import app.bridge.AppContextHolder
import app.http.ApiCall
import app.http.RequestBuilder
import app.logging.Logger as AppLogger
import app.net.TimeUtil as TimeProvider
import app.settings.ConfigHolder
import app.context.ToastHelper as Router
import app.session.AdSdk as DeviceInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okio.ByteString.Companion.encodeUtf8
import strings.StringDecoder

object PureRequestClient {

    @JvmField
    val pureRequestTag: String = StringDecoder.decode("", "")

    @JvmField
    @ConfigAnnotation(name = "PureUrl")
    val pureUrl: String = StringDecoder.decode("", "")

    @JvmField
    @ConfigAnnotation(name = "TestPureUrl")
    val testPureUrl: String = StringDecoder.decode("", "")

    @JvmField
    val pureAppKey: String = StringDecoder.decode("", "")
    @JvmField
    val pureSignSuffix: String = StringDecoder.decode("", "")

    @JvmField
    val apiKeyName: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyZ: String = StringDecoder.decode("", "")

    @JvmField
    val pureParamKeyB: String = StringDecoder.decode("", "")

    @JvmField
    val pureParamKeyC: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyD: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyE: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyY: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyF: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyG: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyH: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyI: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyJ: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyK: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyL: String = StringDecoder.decode("", "")
    @JvmField
    val pureParamKeyM: String = StringDecoder.decode("", "")

    fun fetchPureData(onResponse: (Location2) -> Unit) {
        // Caller-side entries are copied over the base parameters by buildBaseParams, so a key
        // that appears in both takes this map's value.
        val pureRequestBody = LinkedHashMap<String, Any>()
        pureRequestBody[StringDecoder.decode("", "")] = ""
        buildBaseParams(pureRequestBody).apply {
            // The signature is computed before it is inserted, so the signature entry is not part
            // of its own hash.
            put(StringDecoder.decode("", ""), signPureBody(this))
        }.let {
            // The process lifecycle scope is not tied to any screen, so the request keeps running
            // after the caller's UI goes away; the empty catch drops flow errors without invoking
            // onResponse.
            LifecycleScopes.lifecycleScopeOf(ProcessLifecycleOwner.get()).launch {
                buildRequest(api = StringDecoder.decode("", ""), params = it)
                    .responseFlow<String>()
                    .catch { }.collect(
                        ResponseCollector(onResponse)
                    )
            }
        }
    }

    /**
     * Keys are sorted in natural String order and the entries are joined as key=value&, with the
     * trailing & then cut off; for example, {b=2, a=1} yields a=1&b=2. The map needs at least one
     * entry that is not excluded, since substring(length - 1) on an empty join has no valid range.
     * The app key, the joined text, one looked-up value and the suffix are hashed as UTF-8 MD5 and
     * returned in hex.
     */
    fun signPureBody(pureRequestBody: LinkedHashMap<String, Any>): String {
        var pureParamKeyBlack = ""
        val sortedBody = pureRequestBody.toSortedMap()
        // Joins every entry except the two excluded keys as key=value& in key order
        sortedBody.forEach {
            if (it.key != StringDecoder.decode("", "") && it.key != StringDecoder.decode("", "")) {
                pureParamKeyBlack = "$pureParamKeyBlack${it.key}=${it.value}&"
            }
        }
        // String.plus accepts Any?, so a missing looked-up value is appended as the text null.
        return pureAppKey
                .plus(pureParamKeyBlack.substring(0, pureParamKeyBlack.length - 1))
                .plus(sortedBody[StringDecoder.decode("", "")])
                .plus(pureSignSuffix)
                .encodeUtf8().md5().hex()
    }

    /**
     * The timestamp is whole seconds by integer division, so 12999 ms gives 12. The package
     * override is used when non-null; otherwise the context package name is used. appContext must
     * be set, or the !! calls throw. Entries from params are added after the base ones and replace
     * any that have the same key.
     */
    fun buildBaseParams(params: Map<String, Any>?): LinkedHashMap<String, Any> {
        val baseParams = linkedMapOf<String, Any>(
                StringDecoder.decode("", "") to pureAppKey,
                StringDecoder.decode("", "") to TimeProvider.getElapsedMillis() / 1000,
                StringDecoder.decode("", "") to (run {
                    DeviceInfo.getInstance().getConfig()
                    ConfigHolder.getPackageOverride()
                } ?: AppContextHolder.appContext!!.packageName),
                StringDecoder.decode("", "") to AppContextHolder.appContext!!.packageName,
                StringDecoder.decode("", "") to AppContextHolder.appContext!!.packageManager.getPackageInfo(AppContextHolder.appContext!!.packageName, 0).versionCode
        )
        if (params != null) {
            baseParams.putAll(params)
        }
        return baseParams
    }

    class ResponseCollector(
            private val onResponse: (Location2) -> Unit
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            handleResponse(value)
        }

        private suspend fun handleResponse(response: String) {
            BatteryJson.parseRecord(response).let {
                // A result counts as success only when parsing produced a record and its code is
                // 200; data must then be non-null or the !! throws.
                if (it != null && it.code == 200) {
                    AppLogger.getLogger(StringDecoder.decode("", "")).info("${StringDecoder.decode("", "")}${it.data}")
                    onResponse(it.data!!)
                } else {
                    // When parsing fails, it is null, so a null message is routed.
                    Router.route(it?.msg)
                }
            }
        }
    }

    fun buildRequest(api: String, params: Map<String, Any>): ApiCall {
        // Params are sent as the JSON body of a call created for the given api.
        return RequestBuilder.create(api).json().send(params)
    }
}
