/*
 * Wraps Baidu's express interstitial ad in the app's ad controller: load() registers this object
 * as the SDK load listener and starts loading, doShow() shows the ad over the given activity, and
 * the SDK callbacks go to the base controller's reporting methods. The SDK ad object is created
 * lazily on first access, so constructing the controller does no SDK work. The eCPM level string
 * is multiplied by 100 and reported as a price on load, exposure and click.
 */
package ads.baidu

import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.AdResource
import app.ads2.BaseAdController
import app.bridge.AppContextHolder
import ads.error.AppError7005
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import strings.StringDecoder

class BaiduInterstitialAd(adInfo: AdRequestInfo) :
    BaseAdController(adInfo),
    AdResource, ExpressInterstitialListener {

    private val ad by lazy {
        ExpressInterstitialAd(AppContextHolder.context, adInfo.platformAdId)
    }

    override fun load() {
        super.load()
        // The listener is registered before load() so that the load result callbacks come back to
        // this object.
        interstitialAd.setLoadListener(this)
        interstitialAd.load()
    }

    override fun doShow(activity: Activity, container: ViewGroup, listener: AdEventListener?) {
        interstitialAd.show(activity)
    }

    private val interstitialAd get() = ad

    /**
     * Closing makes no SDK call; it finishes whichever activity the lifecycle handler reports as
     * current, and does nothing if there is none.
     */
    override fun close() {
        getLifecycleHandler().currentActivity?.finish()
    }

    override fun onLpClosed() {
    }


    override fun onAdClose() {
        onClosed()
    }

    override fun onAdClick() {
        // For example, a level of "3.5" is reported as "350.0"; a null or empty level reports a
        // decoded string instead of a number.
        val cpm =
            if (interstitialAd.ecpmLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (interstitialAd.ecpmLevel?.toFloat()
                ?: (0f)).times(100)
        reportBidResult("$cpm")
    }

    override fun onADExposed() {
        val cpm =
            if (interstitialAd.ecpmLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (interstitialAd.ecpmLevel?.toFloat()
                ?: (0f)).times(100)
        showWithPrice("$cpm")
    }

    override fun onADExposureFailed() {
        onShowFailed(AppError7005())
    }

    override fun onAdFailed(p0: Int, p1: String?) {
        // Both a failed load and a no-fill end in the same load error, keeping the SDK code and
        // message.
        notifyLoadError(p0, p1)
    }

    override fun onADLoaded() {
        // Unlike click and exposure, a null level here reports "0.0" rather than a decoded string.
        val cpm = (interstitialAd.ecpmLevel?.toFloat() ?: 0f).times(100)
        reportLoadedPrice("$cpm")
    }

    override fun onAdCacheSuccess() {
    }

    override fun onAdCacheFailed() {
    }

    override fun onNoAd(p0: Int, p1: String?) {
        notifyLoadError(p0, p1)
    }
}
