/*
 * Wraps a template-rendered native express ad from the qq.e SDK as an ad controller. The
 * constructor builds the SDK loader at full width and automatic height with muted video and
 * registers this adapter as its listener. After load(), the listener callbacks keep the first
 * returned view, render it, gather extras from it, and report the price once rendering succeeds.
 * doShow then attaches that kept view to the caller's container. An SDK no-fill, an empty result
 * list or a failed render is routed to the base controller's error paths.
 */
package ad.adapter

import ads.baidu.AdLog
import ads.error.AppError7005
import ads.error.AppError9003
import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdEventListener
import app.ads2.AdEventMarker
import app.ads2.AdRequestInfo
import app.bridge.AppContextHolder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class ExpressAdAdapter(adInfo: AdRequestInfo) : BaseNativeAdapter(adInfo),
    AdEventMarker, NativeExpressAD.NativeExpressADListener {

    private var nativeExpressAd: NativeExpressAD? = null
    /**
     * Set only in onADLoaded, so doShow has a view to attach only after a successful load.
     */
    private var nativeAdView: NativeExpressADView? = null
    /**
     * Gathered at load time and held until onRenderSuccess reports them with the price.
     */
    private var adExtras: Map<*, *>? = null

    init {
        nativeExpressAd = NativeExpressAD(
            AppContextHolder.instance.context,
            ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
            adInfo.platformAdId,
            this
        )
        nativeExpressAd?.setVideoOption(
             VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build()
        )
    }

    override fun load() {
        super.load()
        // Asks for a single ad, and the result arrives through onADLoaded or onNoAD.
        nativeExpressAd?.loadAD(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdLog.logShow("", "", activity, "", "", parentView)
        // Detach the rendered view from any previous parent before re-adding it
        if (nativeAdView?.parent != null) {
            (nativeAdView?.parent as ViewGroup).removeView(nativeAdView)
        }
        parentView.addView(nativeAdView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))

    }

    override fun destroy() {
        super.destroy()
        nativeExpressAd = null
    }

    override fun onNoAD(p0: AdError?) {
        notifyLoadError(p0?.errorCode, p0?.errorMsg)
    }

    override fun onADLoaded(views: MutableList<NativeExpressADView>?) {
        // A null list and an empty list are both treated as a failed load with AppError9003.
        if (views?.isNotEmpty() == true) {
            nativeAdView = views[0]
            nativeAdView?.render()
            // Extras are gathered right after render() is called, so they are ready before the
            // render callback fires.
            adExtras = GatherEntry.gather(nativeAdView)
        } else {
            onLoadFailed(AppError9003())
        }
    }

    override fun onADClosed(p0: NativeExpressADView?) {
        onClosed()
    }

    override fun onADClicked(p0: NativeExpressADView?) {
        reportBidResultDefault()
    }

    override fun onADExposure(p0: NativeExpressADView?) {
        showWithRequestId()
    }

    override fun onADLeftApplication(p0: NativeExpressADView?) {
    }

    override fun onRenderFail(p0: NativeExpressADView?) {
        onLoadFailed(AppError7005())
    }

    override fun onRenderSuccess(p0: NativeExpressADView?) {
        // The price is reported only after a successful render, so an ad that fails to render
        // never reaches bidding.
        reportLoadedPrice("", adExtras)
    }
}
