/*
 * Turns AnyThink ad source callbacks into the base controller's load, fill, show and error
 * reports. The status listener counts attempts and sends bidding and load failures to
 * handleSourceFailure. That method parses error codes, reports them, and can add network firm
 * filters for configured error keys. handleContentReport stores sourceType, which later floor
 * price lookups reuse, so it should run before fill, impression and failure reports.
 */
package ad

import ad.platform.PlatformRegistry
import app.ads2.AdRequestInfo
import app.ads2.BaseAdController
import app.bridge.AppContextHolder
import app.bridge.adConfig
import app.bridge.ClusterManager
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import app.logging.Logger
import strings.StringDecoder

/**
 * Base class for handling AnyThink ad source callbacks and reporting load, fill and show events.
 */
abstract class AdSourceHandler(adInfo: AdRequestInfo) : BaseAdController(adInfo) {

 /**
  * Set by handleContentReport; it becomes null when the content map lacks the key, and keeps its
  * old value when the cast fails.
  */
 private var sourceType: Int? = 0
    /**
     * Network firm ids whose real network type and placement come from extInfoMap instead of the
     * ad info fields.
     */
    val specialNetworkIds = listOf(101483, 101603)

 var statusListener: ATAdSourceStatusListener = object : ATAdSourceStatusListener {
        override fun onAdSourceAttempt(adInfo: ATAdInfo) {
            val networkType = adInfo.resolveFloorPrice(sourceType)
            // Only resolved types 1 and 1001 are counted; other sources are ignored here, as they
            // are in handleSourceFailure.
            if (networkType == 1 || networkType == 1001) {
                ImpressionCounter.increment()
            }
        }
        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {}
        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {}
        override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {}

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
            handleSourceFailure(adInfo, adError, isBidding = true)
        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
            handleSourceFailure(adInfo, adError, isBidding = false)
        }
    }

    /**
     * Bidding failures are always reported, with codes 0 and 0. Load failures are reported only
     * when at least one code was parsed.
     */
    private fun handleSourceFailure(adInfo: ATAdInfo, adError: AdError, isBidding: Boolean) {
        val floorPrice = adInfo.resolveFloorPrice(sourceType)
        if (floorPrice != 1 && floorPrice != 1001) return

        val placementId = adInfo.networkPlacementId ?: ""
        val ecpm = scaledEcpm(adInfo).toInt()

        val matches = Regex(StringDecoder.decode("", "")).findAll(adError.fullErrorInfo)
        var errorCode = 0
        var subErrorCode = 0

        // Each match gives a key and value. A value that fails to parse leaves its code at 0, and
        // a later match with the same key overwrites an earlier one.
        matches.forEach { m ->
            val (key, value) = m.destructured
            val trimmed = value.trim()
            if (key == StringDecoder.decode("", "")) {
                try {
                    errorCode = trimmed.toInt()
                } catch (_: Exception) {}
            }
            if (key == StringDecoder.decode("", "")) {
                try {
 // The sub code is the first capture group of a whole-string match on the trimmed value; if there
 // is no match, it stays 0.
 val sub = Regex(StringDecoder.decode("", "")).matchEntire(trimmed)
 if (sub != null) subErrorCode = sub.groupValues[1].trim().toInt()
                } catch (_: Exception) {}
 }
        }

        if (isBidding) {
 reportAdError(floorPrice, placementId, ecpm, 0, 0, StringDecoder.decode("", "") + adError.fullErrorInfo)
 Logger.LogFactory.getLogger(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + adInfoRef.slotId + StringDecoder.decode("", "") + floorPrice + StringDecoder.decode("", "") + placementId + StringDecoder.decode("", "") + adError.fullErrorInfo)
 } else if (errorCode != 0 || subErrorCode != 0) {
 reportAdError(floorPrice, placementId, ecpm, errorCode, subErrorCode, adError.fullErrorInfo)
 Logger.LogFactory.getLogger(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + adInfoRef.slotId + StringDecoder.decode("", "") + floorPrice + StringDecoder.decode("", "") + placementId + StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + subErrorCode + StringDecoder.decode("", "") + adError.fullErrorInfo)
 }

        // Check if this key is blocked
        val blockKey = "$errorCode,$subErrorCode"
        // The key joins both codes; with nothing parsed it is "0,0", so that pair must be absent
        // from the blocked set unless every unparsed failure should trigger blocking.
        if (AppContextHolder.instance.adConfig.getBlockedKeys()?.contains(blockKey) == true) {
 Logger.LogFactory.getLogger(StringDecoder.decode("", "")).warn(StringDecoder.decode("", "") + adInfoRef.slotId + StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + subErrorCode + StringDecoder.decode("", "") + placementId + StringDecoder.decode("", ""))
 // Collects adIds from the bidding, price and bottom waterfalls of every ad entry whose platformId
 // is 1002; a missing config yields an empty list.
 val blockNetworkIds = ClusterManager.instance.loadConfig()?.adList
                ?.flatMap { it?.biddingAD?.waterfall.orEmpty() + it?.priceAD?.waterfall.orEmpty() + it?.bottomAD?.waterfall.orEmpty() }
                ?.filter { it?.platformId == 1002 }
                ?.mapNotNull { it?.adId }
                ?: emptyList()
            // Each collected adId is used as the key for a network firm filter list.
            blockNetworkIds.forEach { globalKey ->
                ATSDK.setFilterNetworkFirmIdList(globalKey, listOf(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
            }
        }
    }

 /**
  * Values at or below 1.1 become 0. For example, ecpm 2.5 gives 25000.0, which callers turn into
  * 25000 or "25000.0".
  */
 fun scaledEcpm(adInfo: ATAdInfo?): Number =
        if (adInfo == null || adInfo.ecpm <= 1.1) 0 else adInfo.ecpm * 10000

 /**
  * Maps a network name to a registry platform id; an unknown name or a missing platform gives 0.
  */
 fun getNetworkTypeByName(networkName: String): Int {
        val platform = when (networkName) {
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(1)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(7)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(5)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(2)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(3)
            StringDecoder.decode("", "") -> PlatformRegistry.getPlatform(6)
            else -> null
        }
        return platform?.platformId ?: 0
    }

    /**
     * sourceType is read from the content map before onLoaded, so this load report and later ones
     * use the new value.
     */
    open fun handleContentReport(adInfo: ATAdInfo?, contentMap: Map<*, *>? = null, requestId: String?) {
        Logger.LogFactory.getLogger(StringDecoder.decode("", "")).debug(StringDecoder.decode("", "") + contentMap)
        try {
            sourceType = contentMap?.get(StringDecoder.decode("", "")) as Int?
        } catch (_: Exception) {}

        super.onLoaded(
            adInfo.resolveFloorPrice(sourceType),
            adInfo?.networkPlacementId ?: "",
            scaledEcpm(adInfo).toString(),
            contentMap,
            requestId
        )
    }

    fun reportFilled(adInfo: ATAdInfo, requestId: String?) {
        val extra = adInfo.extInfoMap
        // For the special firms, a missing extInfoMap entry turns into the string "null" through
        // toString.
        val (type, placementId) = if (adInfo.networkFirmId in specialNetworkIds && extra != null) {
            getNetworkTypeByName(extra[StringDecoder.decode("", "")].toString()) to extra[StringDecoder.decode("", "")].toString()
        } else {
            adInfo.resolveFloorPrice(sourceType) to adInfo.networkPlacementId
        }
        reportBidResultFull(type, placementId, scaledEcpm(adInfo).toString(), requestId)
    }

    /**
     * Resolves type and placement the same way as reportFilled, but reports through onShow.
     */
    fun reportImpression(adInfo: ATAdInfo, requestId: String?) {
        val extra = adInfo.extInfoMap
        val (type, placementId) = if (adInfo.networkFirmId in specialNetworkIds && extra != null) {
            getNetworkTypeByName(extra[StringDecoder.decode("", "")].toString()) to extra[StringDecoder.decode("", "")].toString()
        } else {
            adInfo.resolveFloorPrice(sourceType) to adInfo.networkPlacementId
        }
        super.onShow(type, placementId, scaledEcpm(adInfo).toString(), requestId)
    }
}
