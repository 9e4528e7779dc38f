/*
 * Wraps an Anythink native ad as an AdSourceHandler. load() starts the request, and
 * onNativeAdLoaded() stores the NativeAd, wires click, impression and close callbacks, and renders
 * it into adView. doShow() then attaches adView to the caller's container. The SDK calls back into
 * this object because it is passed as the network listener.
 */
package ad

import ads.baidu.AdLog
import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdEventListener
import app.ads2.AdEventMarker
import app.ads2.AdRequestInfo
import app.bridge.AppContextHolder
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.b.w.mobile.ad.parse.parser.GatherEntry
import strings.Strings

class AnythinkNativeAd(adInfo: AdRequestInfo) : AdSourceHandler(adInfo), AdEventMarker,
    ATNativeNetworkListener, ATNativeEventListener {
    var nativeAd: NativeAd? = null
    /**
     * Built on first access, which is the first call to load() or getPrice(). A zero adWidth falls
     * back to the screen width, and a zero adHeight adds an extra entry with value -2.
     */
    val atNative by lazy {
        val adAppContext = AppContextHolder.instance
        ATNative(adAppContext.context, adInfo.platformAdId, this).apply {
            val width = if (adInfo.adWidth == 0) adAppContext.screenWidth else adInfo.adWidth
            val height = adInfo.adHeight
            setLocalExtra(hashMapOf<String, Any>().apply {
                this[Strings.decode("", "")] = width
                this[Strings.decode("", "")] = height
                if (adInfo.adHeight == 0) this[Strings.decode("", "")] = -2
            })
        }
    }

    val adView by lazy {
        ATNativeAdView(AppContextHolder.instance.context)
    }
    /**
     * The base load runs first. The status listener must be set before makeAdRequest so that no
     * source status is missed.
     */
    override fun load() {
        super.load()
        atNative?.setAdSourceStatusListener(statusListener)
        atNative.makeAdRequest()
    }

    override fun getPrice(): Int {
        // Uses the current top cached ad's info, scaled by scaledEcpm and truncated to Int.
        return scaledEcpm(atNative.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdLog.log("", "", activity, "", "", parentView)
        // nativeAd stays null until onNativeAdLoaded, so this step is skipped before a successful
        // load.
        nativeAd?.prepare(adView, null)
        // A View can have only one parent, so re-showing must detach adView first or addView
        // throws.
        if (adView.parent != null) (adView.parent as ViewGroup).removeView(adView)
        // Uses match-parent width and wrap-content height.
        parentView.addView(adView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun destroy() {
        super.destroy()
        nativeAd?.destory()
    }

    override fun onAdClicked(view: ATNativeAdView, adInfo: ATAdInfo) {
        reportFilled(adInfo, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdImpressed(view: ATNativeAdView, adInfo: ATAdInfo) {
        reportImpression(adInfo, GatherEntry.getRequestId(nativeAd))
    }

    override fun onAdVideoStart(p0: ATNativeAdView?) {
    }

    override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {
    }

    override fun onAdVideoEnd(p0: ATNativeAdView?) {
    }


    override fun onNativeAdLoadFail(error: AdError) {
        // Non-numeric SDK error codes are reported as 0.
        notifyLoadError(error.code.toIntOrNull() ?: 0, error.desc)
    }

    override fun onNativeAdLoaded() {
        nativeAd = atNative.nativeAd
        // Routes clicks and impressions on this ad to onAdClicked and onAdImpressed, which report
        // with the same request id.
        nativeAd?.setNativeEventListener(this@AnythinkNativeAd)
        nativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {
                onClosed()
            }
        })
        // Renders ahead of time so that doShow only needs to prepare and attach the view.
        nativeAd?.renderAdContainer(adView, null)
        handleContentReport(
            atNative.checkAdStatus()?.atTopAdInfo,
            GatherEntry.gather(nativeAd),
            GatherEntry.getRequestId(nativeAd),
        )
    }

}
