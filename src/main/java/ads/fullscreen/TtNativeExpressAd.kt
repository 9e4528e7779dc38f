/*
 * Loads one Pangle banner express ad through the mediation layer, renders it and forwards load,
 * show, click and close events to the adapter base. onSdkReady requests the ad with the slot from
 * createAdSlot. onNativeExpressAdLoad keeps the first ad, gathers its data and starts rendering.
 * onRenderSuccess then reports the load, and errors from loading or rendering go to
 * notifyLoadError. doShow only works after a successful load. It moves the ad view into the given
 * container, and destroy releases the ad.
 */
package ads.fullscreen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads2.AdCallbackMarker
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import ads.error.AppError9003 as NoAdError
import ads.baidu.AdLog
import app.bridge.toDoubleOrZero
import strings.StringDecoder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat

/**
 * BaseAdController for the Pangle native express (banner) ad.
 */
class TtNativeExpressAd(adInfo: AdRequestInfo) :
    MediationAdapter(adInfo), AdCallbackMarker,
    TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.ExpressAdInteractionListener,
    TTAdDislike.DislikeInteractionCallback {
    /**
     * The first loaded ad. doShow and the show, click and render callbacks read it, and destroy
     * clears it.
     */
    var expressAd: TTNativeExpressAd? = null

    /**
     * Both maps come from GatherEntry for the loaded ad and are only passed on to reportLoadResult
     * once rendering succeeds.
     */
    var gatherInfo: Map<*, *>? = null
    var gatherValues: Map<*, *>? = null
    /**
     * Create ad slot for TTNativeExpressAd
     *
     * @return the created ad slot.
     */
    override fun createAdSlot(): AdSlot {
        // Only one ad is requested, at the request's width with a height of 0. The mediation
        // extras set muted autoplay, a Baidu download confirm policy of 2 and the no-confirm
        // download policy of the Tencent ads SDK.
        return AdSlot.Builder()
            .setCodeId(adInfoRef.platformAdId)
            .setExpressViewAcceptedSize(adInfoRef.adWidth.toFloat(), 0f)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(StringDecoder.decode("",""), true)
                    .setExtraObject(
                        StringDecoder.decode("",""),
                        VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build()
                    )
                    .setExtraObject(
                        StringDecoder.decode("",""),
                        RequestParameters.Builder()
                            .downloadAppConfirmPolicy(2)
                            .build()
                    )
                    .setExtraObject(StringDecoder.decode("",""), true)
                    .setExtraObject(StringDecoder.decode("",""), 1000)
                    .setExtraObject(StringDecoder.decode("",""), 2000)
                    .setExtraObject(StringDecoder.decode("",""), DownAPPConfirmPolicy.NOConfirm)
                    .build()
            )
            .build()
    }

    override fun onSdkReady() {
        // This object receives the load result through onError or onNativeExpressAdLoad.
        adNative.loadBannerExpressAd(createAdSlot(), this)
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        // FLYWEIGHT: reparent 到新容器并展示
        AdLog.log("", "", activity, "", "", parentView)
        val container = parentView
        var bannerView = expressAd?.expressAdView
        // Android throws if a view that already has a parent is added, so a view still held by an
        // earlier container is detached first.
        if (bannerView?.parent != null) {
            // 移除旧父容器中的视图，防止重复添加
            val parent = bannerView.parent
            (parent as ViewGroup).removeView(bannerView)
        }
        if (expressAd != null) {
            // Registering with this activity lets a dislike choice reach onSelected and close the
            // ad.
            expressAd!!.setDislikeCallback(activity, this)
        }
        container.addView(bannerView)
    }

    public override fun destroy() {
        // The ad is nulled after it is destroyed, so later callbacks fail their null checks and
        // skip reporting.
        super.destroy()
        if (expressAd != null) {
            expressAd!!.destroy()
        }
        expressAd = null
    }

    // TTAdNative.NativeExpressAdListener (TT NativeExpress) 接口实现
    override fun onError(code: Int, message: String) {
        notifyLoadError(code, message)
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        // A null or empty list is reported as a no-ad error through onLoadFailed instead of
        // notifyLoadError.
        if (ads == null || ads.isEmpty()) {
            val err = NoAdError()
            onLoadFailed(err)
            return
        }
        // Only the first ad is kept, because of the break. Its render outcome arrives later in
        // onRenderSuccess or onRenderFail.
        for (ad in ads) {
            gatherInfo = GatherEntry.gather(ad)
            gatherValues = GatherEntry.gatherTTValue(ad)
            expressAd = ad
            ad.setExpressInteractionListener(this)
            ad.render()
            break // 目前仅取第一个
        }
    }


    // TTNativeExpressAd.ExpressAdInteractionListener 接口实现
    override fun onAdClicked(p0: View, p1: Int) {
        if (expressAd != null) {
            val adNetworkPlatformName = expressAd!!.mediationManager.showEcpm.sdkName
            val platform: Int? = mapSdkNameToType(adNetworkPlatformName)
            val adNetworkRitId =
                expressAd!!.mediationManager?.showEcpm?.slotId
            val df =
                DecimalFormat(StringDecoder.decode("",""))
            // A missing ecpm counts as 0.0. The value is multiplied by 100 before formatting, so
            // an ecpm of 1.5 becomes 150.0.
            val cpmPrice =
                df.format((expressAd!!.mediationManager?.showEcpm?.ecpm?.let { it.toDoubleOrZero() } ?: 0.0) * 100)
            reportBidResultFull(
                platform,
                adNetworkRitId,
                cpmPrice
            )
        }
    }

    override fun onAdShow(p0: View, p1: Int) {
        if (expressAd != null) {
            // The platform, slot id and price are computed here in the same way as in onAdClicked,
            // and are passed to onShow.
            val adNetworkPlatformName = expressAd!!.mediationManager.showEcpm.sdkName
            val platform: Int? = mapSdkNameToType(adNetworkPlatformName)
            val adNetworkRitId =
                expressAd!!.mediationManager?.showEcpm?.slotId
            val df =
                DecimalFormat(StringDecoder.decode("",""))
            val cpmPrice =
                df.format((expressAd!!.mediationManager?.showEcpm?.ecpm?.let { it.toDoubleOrZero() } ?: 0.0) * 100)
            onShow(
                platform,
                adNetworkRitId,
                cpmPrice
            )
        }
        // This runs outside the null check, so it is called even when no ad is held.
        logEcpmInfo(expressAd?.mediationManager?.showEcpm)
    }

    override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
        // The SDK code and message are passed in the reverse order of the callback parameters.
        notifyLoadError(p2, p1)
    }

    override fun onRenderSuccess(p0: View, p1: Float, p2: Float) {
        // A load counts as successful only after the view has rendered.
        reportLoadResult(gatherValues, gatherInfo, null, expressAd?.mediationManager)
    }

    // TTAdDislike.DislikeInteractionCallback 接口实现
    override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
        // Any dislike selection closes the ad, whatever reason was chosen.
        this.onClosed()
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }
}
