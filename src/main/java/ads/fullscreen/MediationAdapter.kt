/*
 * Base for ad controllers that load through the TTAdSdk mediation layer. load waits until
 * TTAdSdk.isSdkReady() is true and the three-state AdSdkAdapter.initSuccess flag is true, polling
 * on the main thread every 200 ms while either is pending. It then hands control to the subclass
 * through onSdkReady, and a failed init ends in onLoadFailed with AppError9007. On success,
 * reportLoadResult passes the winning network, slot and scaled price to onLoaded and then walks
 * the manager's per-network load info. On failure, the error message is parsed as a JSON array of
 * the same info, and both paths feed reportAdInfo.
 */
package ads.fullscreen

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import ad.express.IntAppender
import ad.express.StringAppender
import ad.platform.PlatformRegistry
import app.bridge.AppContextHolder
import app.bridge.LogFormatter
import app.bridge.toDoubleOrZero
import app.ads2.AdRequestInfo
import app.ads2.BaseAdController
import ads.error.AppError
import ads.error.AppError9007
import app.logging.Logger
import strings.StringDecoder
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import org.json.JSONArray

abstract class MediationAdapter(adInfo: AdRequestInfo) :  BaseAdController(adInfo) {
    /**
     * Built once, on first access, from whatever activity is current at that moment (null if no
     * getter is set); later loads reuse this instance.
     */
    val adNative: TTAdNative by lazy {
        TTAdSdk.getAdManager().createAdNative(AppContextHolder.getInstance().config.activityGetter?.currentActivity)
    }
    /**
     * Uses the main looper, so the poller and its re-posts run on the main thread.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // Re-checks the SDK state every 200 ms until initialization succeeds or fails
    val poller by lazy {
        object : Runnable {
            override fun run() {
                if (TTAdSdk.isSdkReady() && AdSdkAdapter.initSuccess == true) {
                    onSdkReady()
                } else if (AdSdkAdapter.initSuccess == false) {
                    onLoadFailed(AppError9007())
                } else {
                    Logger.getLogBuilder(StringDecoder.decode("", "")).setContent("${StringDecoder.decode("", "")}${if (!TTAdSdk.isSdkReady()) StringDecoder.decode("", "") else ""}${if (AdSdkAdapter.initSuccess == null) StringDecoder.decode("", "") else ""}")
                    // Re-posting this same Runnable keeps the loop going; it stops only when one
                    // of the two branches above is taken.
                    mainHandler.postDelayed(this, 200L)
                }
            }
        }
    }

    /**
     * Called once the SDK is ready, either directly from load or later from the poller; subclasses
     * start the actual request here.
     */
    abstract fun onSdkReady()

    /**
     * Subclasses that override load must call this, because it runs the base load first and then
     * starts the readiness check.
     */
    @CallSuper
    override fun load() {
        super.load()
        // initSuccess is read as three states: true proceeds only if the SDK also reports ready,
        // false fails at once, and null (or true before the SDK is ready) waits.
        if (TTAdSdk.isSdkReady() && AdSdkAdapter.initSuccess == true) {
            onSdkReady()
        } else if (AdSdkAdapter.initSuccess == false) {
            onLoadFailed(AppError9007())
        } else {
            Logger.getLogBuilder(StringDecoder.decode("", "")).setContent("${StringDecoder.decode("", "")}${if (!TTAdSdk.isSdkReady()) StringDecoder.decode("", "") else ""}${if (AdSdkAdapter.initSuccess == null) StringDecoder.decode("", "") else ""}")
            mainHandler.postDelayed(poller, 200L)
        }
    }

    /**
     * The base failure handling runs first. Then the error message is tried as a JSON array of
     * per-network results, each reported as non-bidding; a message that is not such an array, or a
     * bad element, ends in the empty catch, leaving only the log line.
     */
    override fun onLoadFailed(adError: AppError) {
        super.onLoadFailed(adError)
        Logger.getLogBuilder(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}${adError.errorMessage}")
        try {
            val errArray = JSONArray(adError.errorMessage)
            if (errArray.length() > 0) {
                for (i in 0 until errArray.length()) {
                    val item = errArray.optJSONObject(i)
                    // Four string fields and one int field are read by key; optString and optInt
                    // fall back to an empty string or 0 when a key is missing.
                    val result = AdFillResult(
                        item.optString(StringDecoder.decode("", "")),
                        item.optString(StringDecoder.decode("", "")),
                        item.optString(StringDecoder.decode("", "")),
                        item.optInt(StringDecoder.decode("", "")),
                        item.optString(StringDecoder.decode("", ""))
                    )
                    reportAdInfo(result, false)
                }
            }
        } catch (_: Exception) {}
    }

    fun reportAdInfo(adInfo: AdFillResult, bidding: Boolean) {
        // Unknown or null network names map to 0, and only a mapped platform id of 1 leads to any
        // report; every other id returns without doing anything.
        val netWorkId = adInfo.adnName?.let { mapSdkNameToType(it) } ?: 0
        if (netWorkId == 1) {
            val builder = StringBuilder()
            builder.append(StringDecoder.decode("", ""))
            StringAppender.append(builder, adInfo.mediationRit, "", "")
            StringAppender.append(builder, adInfo.adnName, "", "")
            StringAppender.append(builder, adInfo.adType, "", "")
            IntAppender.append(builder, adInfo.errCode, "", "")
            val logKey = builder.append(adInfo.errMsg).toString()
            val slotId = adInfo.mediationRit ?: ""
            val vTypeId = adInfo.errCode ?: 0
            // The first capture group of the decoded pattern is trimmed and parsed as an Int; no
            // match, a missing group or non-numeric text all give 0.
            val msg = adInfo.errMsg?.let { msg ->
                try {
                    val regex = Regex(StringDecoder.decode("", ""))
                    regex.matchEntire(msg)?.groupValues?.get(1)?.trim()?.toInt() ?: 0
                } catch (_: Exception) {
                    0
                }
            } ?: 0
            // Bidding reports send zeros for the code fields and a formatted logKey. Non-bidding
            // ones are sent only when errCode or the parsed number is non-zero, so a result with
            // errCode 0 and an unmatched message is dropped.
            if (bidding) {
                reportAdError(netWorkId, slotId, 0, 0, 0, LogFormatter.format("", "", StringBuilder(), logKey))
                Logger.getLogBuilder(StringDecoder.decode("", "")).setContent(
                    LogFormatter.format(
                        "", "",
                        StringBuilder()
                            .append(StringDecoder.decode("", "")).append(adInfoRef.slotId)
                            .append(StringDecoder.decode("", "")).append(netWorkId)
                            .append(StringDecoder.decode("", "")).append(slotId),
                        logKey
                    )
                )
            } else if (vTypeId != 0 || msg != 0) {
                reportAdError(netWorkId, slotId, 0, vTypeId, msg, logKey)
                Logger.getLogBuilder(StringDecoder.decode("", "")).setContent("${StringDecoder.decode("", "")}${adInfoRef.slotId}${StringDecoder.decode("", "")}${netWorkId}${StringDecoder.decode("", "")}${slotId}${StringDecoder.decode("", "")}${vTypeId}${StringDecoder.decode("", "")}${msg}${StringDecoder.decode("", "")}${logKey}")
            }
        }
    }

    abstract fun createAdSlot(): AdSlot

    /**
     * Reads the network id, slot id and price from contentMap and forwards them to onLoaded, with
     * the network id translated by mapNetworkType.
     */
    open fun reportLoadResult(ttValueContentMap: Map<*, *>?, contentMap: Map<*, *>?, requestId: String? = null, mediationBaseManager: MediationBaseManager?) {
        Logger.getLogBuilder(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}$ttValueContentMap")
        Logger.getLogBuilder(StringDecoder.decode("", "")).log("${StringDecoder.decode("", "")}$contentMap")
        // A missing key gives 0, which mapNetworkType turns into platform id 0.
        val networkFirmId = contentMap?.get(StringDecoder.decode("", "")) as Int? ?: 0
        val slotId = contentMap?.get(StringDecoder.decode("", "")).toString()
        // The price is scaled by 100: a value that parses to 1.5 is passed on as the string
        // "150.0".
        val price = (contentMap?.get(StringDecoder.decode("", "")).toString().toDoubleOrZero() * 100).toString()
        super.onLoaded(mapNetworkType(networkFirmId), slotId, price, contentMap, requestId)

        // 上报详细结果
        mediationBaseManager?.adLoadInfo?.let {
            for (adInfo in it) {
                reportAdInfo(AdFillResult(adInfo.mediationRit, adInfo.adnName, adInfo.adType, adInfo.errCode, adInfo.errMsg), false)
            }
        }
    }

    /**
     * Only writes a log line and reports nothing; a null item makes every appended field null.
     */
    fun logEcpmInfo(item: MediationAdEcpmInfo?) {
        val logBuilder = Logger.getLogBuilder(StringDecoder.decode("", ""))
        val builder = StringBuilder()
        builder.append(StringDecoder.decode("", ""))
        StringAppender.append(builder, item?.sdkName, "", "")
        StringAppender.append(builder, item?.customSdkName, "", "")
        StringAppender.append(builder, item?.slotId, "", "")
        StringAppender.append(builder, item?.ecpm, "", "")
        IntAppender.append(builder, item?.reqBiddingType, "", "")
        StringAppender.append(builder, item?.errorMsg, "", "")
        StringAppender.append(builder, item?.requestId, "", "")
        StringAppender.append(builder, item?.ritType, "", "")
        StringAppender.append(builder, item?.abTestId, "", "")
        StringAppender.append(builder, item?.scenarioId, "", "")
        StringAppender.append(builder, item?.segmentId, "", "")
        StringAppender.append(builder, item?.channel, "", "")
        StringAppender.append(builder, item?.subChannel, "", "")
        logBuilder.log(builder.append(item?.customData).append("\n     ").toString().trimIndent())
    }

    // 根据网络类型 ID 映射到 Platform
    fun mapNetworkType(networkId: Int): Int {
        // Only ids 1, 3, 4, 5, 7 and 8 map. For example, 3 returns the platformId of registry
        // entry 2, while 2, 6 or 0 fall to else and give 0.
        return when (networkId) {
            1 -> PlatformRegistry.getPlatform(1)
            3 -> PlatformRegistry.getPlatform(2)
            4 -> PlatformRegistry.getPlatform(6)
            5 -> PlatformRegistry.getPlatform(3)
            7 -> PlatformRegistry.getPlatform(5)
            8 -> PlatformRegistry.getPlatform(7)
            else -> null
        }?.platformId ?: 0
    }

    // 根据 SDK 名称映射到 Platform
    fun mapSdkNameToType(sdkName: String): Int {
        // Branches are tried in order against decoded names, and the first equal one wins; no
        // match returns 0, which reportAdInfo ignores.
        return when (sdkName) {
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(1)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(7)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(5)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(2)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(3)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(6)
            else -> null
        }?.platformId ?: 0
    }
}
