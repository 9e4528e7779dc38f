/*
 * Adapts a NativeExpressAD2 ad. load requests one ad, and onLoadSuccess keeps the first, attaches
 * this adapter as its event listener and starts rendering. The loaded price is reported only at
 * onRenderSuccess, so an ad that loads but fails to render ends as a failure. doShow adds the
 * rendered view to the container.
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
import com.qq.e.ads.nativ.express2.AdEventListener as DrawEventListener
import com.qq.e.ads.nativ.express2.NativeExpressAD2
import com.qq.e.ads.nativ.express2.NativeExpressADData2
import com.qq.e.comm.util.AdError

class DrawAdAdapter(adInfo: AdRequestInfo) : BaseNativeAdapter(adInfo),
    AdEventMarker, NativeExpressAD2.AdLoadListener, DrawEventListener {

    /**
     * The ad size comes from the request info and is set before any load.
     */
    private var drawAd: NativeExpressAD2? = NativeExpressAD2(
        AppContextHolder.instance.context,
        adInfo.platformAdId,
        this
    ).apply { setAdSize(adInfo.adWidth, adInfo.adHeight) }
    private var drawData: NativeExpressADData2? = null
    /**
     * Captured at load success and held until render success, when it is reported together with
     * the price.
     */
    private var adExtras: Map<*, *>? = null

    override fun load() {
        super.load()
        // Requests exactly one ad, which matches onLoadSuccess keeping only the first.
        drawAd?.loadAd(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdLog.logShow("", "", activity, "", "", parentView)
        val adView = drawData?.adView
        // Detach the rendered view from any previous parent before re-adding it
        if (adView?.parent != null) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        // Fills the container in both directions, unlike the banner, which wraps its height.
        parentView.addView(adView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun destroy() {
        super.destroy()
        drawData?.destroy()
        drawData = null
        // Dropping the loader as well means a load after destroy does nothing.
        drawAd = null
    }

    override fun onNoAD(p0: AdError?) {
        notifyLoadError(p0?.errorCode, p0?.errorMsg)
    }

    override fun onLoadSuccess(ads: MutableList<NativeExpressADData2>?) {
        // A null or empty list is reported as AppError9003.
        if (ads?.isNotEmpty() == true) {
            drawData = ads[0]
            drawData?.setAdEventListener(this)
            drawData?.render()
            adExtras = GatherEntry.gather(drawData)
        } else {
            onLoadFailed(AppError9003())
        }
    }

    override fun onClick() {
        reportBidResult("${drawData?.ecpm ?: 0}")
    }

    override fun onExposed() {
        showWithPrice("${drawData?.ecpm ?: 0}")
    }

    override fun onRenderSuccess() {
        reportLoadedPrice("${drawData?.ecpm ?: 0}", adExtras)
    }

    override fun onRenderFail() {
        // A render failure is reported as AppError7005, even though loading itself succeeded.
        onLoadFailed(AppError7005())
    }

    override fun onAdClosed() {
        onClosed()
    }
}
