/*
 * Adapts a UnifiedBannerView to the native ad flow. load starts the banner request, and the view's
 * listener callbacks report no-fill, loaded price, exposure, click and close to BaseNativeAdapter.
 * doShow places the banner in the given container. destroy releases the view and sets it to null,
 * so every later call on bannerView is skipped.
 */
package ad.adapter

import ads.baidu.AdLog
import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdEventListener
import app.ads2.AdEventMarker
import app.ads2.AdRequestInfo
import app.bridge.AppContextHolder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class BannerAdAdapter(adInfo: AdRequestInfo) : BaseNativeAdapter(adInfo),
    AdEventMarker, UnifiedBannerADListener {

    /**
     * The current activity is read once here, so the banner stays bound to whichever activity was
     * current at construction.
     */
    var bannerView: UnifiedBannerView? = UnifiedBannerView(
        AppContextHolder.instance.config.activityGetter?.currentActivity,
        adInfo.platformAdId,
        this
    )

    override fun load() {
        super.load()
        bannerView?.loadAD()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        // Throws if activity or parentView is null, before anything is added.
        AdLog.logShow("", "", activity, "", "", parentView)
        // Detach the banner from any previous parent before re-adding it
        if (bannerView?.parent != null) {
            (bannerView?.parent as ViewGroup).removeView(bannerView)
        }
        // Full width, with the height wrapping the banner's content.
        parentView.addView(bannerView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun destroy() {
        super.destroy()
        bannerView?.destroy()
        bannerView = null
    }

    override fun onNoAD(p0: AdError?) {
        notifyLoadError(p0?.errorCode, p0?.errorMsg)
    }

    override fun onADReceive() {
        // The price is sent as a string, with 0 once the view is null. An ecpm of 120 reports
        // "120".
        reportLoadedPrice("${bannerView?.ecpm ?: 0}", GatherEntry.gather(bannerView))
    }

    override fun onADExposure() {
        showWithPrice("${bannerView?.ecpm ?: 0}")
    }

    override fun onADClosed() {
        onClosed()
    }

    override fun onADClicked() {
        // A click reports the bid result at the current price.
        reportBidResult("${bannerView?.ecpm ?: 0}")
    }

    override fun onADLeftApplication() {
    }
}
