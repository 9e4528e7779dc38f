/*
 * Loads and shows a full-screen video ad through a mediation SDK and passes its lifecycle on to
 * the base mediation adapter. onSdkReady builds a slot with createAdSlot and requests a load with
 * this object as the listener. The result then arrives in onFullScreenVideoCached, which stores
 * the ad and reports it, or in onError, which reports the failure. doShow registers this object
 * for interaction callbacks, which report show, click and close. The fullScreenVideoAd field is
 * the shared state: showing and the show and click callbacks do nothing until a cached ad has set
 * it.
 */
package ads.fullscreen

import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.AdConfigMarker
import app.ads2.BaseAdController
import app.bridge.toDoubleOrZero
import ads.baidu.AdLog
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import java.text.DecimalFormat
import app.logging.Logger
import strings.StringDecoder

class TtFullScreenVideoAdapter(adInfo: AdRequestInfo): MediationAdapter(adInfo),
    TTAdNative.FullScreenVideoAdListener,
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener,
    AdConfigMarker {

    /**
     * Null until onFullScreenVideoCached runs, and null again after destroy.
     */
    @JvmField
    var fullScreenVideoAd: TTFullScreenVideoAd? = null

    /**
     * If no ad is cached yet, the safe calls make this a no-op. The listener is set before showing
     * so the show, click and close callbacks reach this adapter.
     */
    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdLog.log("", "", activity, "", "", parentView)
        fullScreenVideoAd?.setFullScreenVideoAdInteractionListener(this)
        fullScreenVideoAd?.showFullScreenVideoAd(activity)
    }

    /**
     * The ad is stored before reportLoadResult so that a show triggered by that report finds it.
     */
    override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd) {
        fullScreenVideoAd = ttFullScreenVideoAd

        Logger.logger.log(StringDecoder.decode("", "") + fullScreenVideoAd?.mediationManager?.adLoadInfo?.size)
        ttFullScreenVideoAd.mediationManager?.adLoadInfo?.forEach { adLoadInfo ->
            Logger.logger.log(StringDecoder.decode("", "") +
                    adLoadInfo.mediationRit + StringDecoder.decode("", "") +
                    adLoadInfo.adnName + StringDecoder.decode("", "") +
                    adLoadInfo.adType + StringDecoder.decode("", "") +
                    adLoadInfo.errCode + StringDecoder.decode("", "") +
                    adLoadInfo.errMsg
            )
        }

        reportLoadResult(
            GatherEntry.gatherTTValue(ttFullScreenVideoAd),
            GatherEntry.gather(ttFullScreenVideoAd),
            null,
            ttFullScreenVideoAd.mediationManager
        )
    }

    /**
     * fullScreenVideoAd is still null here unless an earlier load cached an ad, so the loop
     * usually logs a null size and prints no entries.
     */
    override fun onError(code: Int, message: String) {
        Logger.logger.log(StringDecoder.decode("", "") + fullScreenVideoAd?.mediationManager?.adLoadInfo?.size)
        fullScreenVideoAd?.mediationManager?.adLoadInfo?.forEach { adLoadInfo ->
            Logger.logger.log(StringDecoder.decode("", "") +
                    adLoadInfo.mediationRit + StringDecoder.decode("", "") +
                    adLoadInfo.adnName + StringDecoder.decode("", "") +
                    adLoadInfo.adType + StringDecoder.decode("", "") +
                    adLoadInfo.errCode + StringDecoder.decode("", "") +
                    adLoadInfo.errMsg
            )
        }
        notifyLoadError(code, message)
    }

    /**
     * Readiness is taken only from the cached callback, so this one is left empty.
     */
    override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd) {}

    @Deprecated("Deprecated in Java")
    override fun onFullScreenVideoCached() {}

    /**
     * Revenue is the shown ecpm times 100. For example, an ecpm of 12.5 gives 1250.0 before
     * formatting, and a missing ecpm gives 0.0.
     */
    override fun onAdShow() {
        fullScreenVideoAd?.let {
            val sdkName = it.mediationManager.showEcpm.sdkName
            val adPlatform = mapSdkNameToType(sdkName)
            val adRit = it.mediationManager?.showEcpm?.slotId
            val decimalFormat = DecimalFormat(StringDecoder.decode("", ""))
            val revenue = decimalFormat.format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100.0)

            onShow(adPlatform, adRit, revenue)
        }
        logEcpmInfo(fullScreenVideoAd?.mediationManager?.showEcpm)
    }

    /**
     * A click reports the same platform, slot and revenue values that onAdShow derives.
     */
    override fun onAdVideoBarClick() {
        fullScreenVideoAd?.let {
            val sdkName = it.mediationManager.showEcpm.sdkName
            val adPlatform = mapSdkNameToType(sdkName)
            val adRit = it.mediationManager?.showEcpm?.slotId
            val decimalFormat = DecimalFormat(StringDecoder.decode("", ""))
            val revenue = decimalFormat.format((it.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero() ?: 0.0) * 100.0)

            reportBidResultFull(adPlatform, adRit, revenue)
        }
    }

    override fun onAdClose() {
        onClosed()
    }

    override fun onVideoComplete() {}

    override fun onSkippedVideo() {}

    /**
     * The mediation manager is released and the field cleared, so a later doShow does nothing.
     */
    override fun destroy() {
        super.destroy()
        fullScreenVideoAd?.mediationManager?.destroy()
        fullScreenVideoAd = null
    }

    /**
     * The code id comes from the request info. The slot uses orientation 1, sound on at volume
     * 0.7, and bid notification enabled.
     */
    override fun createAdSlot(): AdSlot {
        return AdSlot.Builder()
            .setCodeId(adInfoRef.platformAdId)
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .setVolume(0.7f)
                    .setExtraObject(StringDecoder.decode("", ""), true)
                    .setBidNotify(true)
                    .build()
            )
            .build()
    }

    /**
     * This object is passed as the listener, so results come back to onFullScreenVideoCached or
     * onError.
     */
    override fun onSdkReady() {
        adNative.loadFullScreenVideoAd(createAdSlot(), this)
    }
}
