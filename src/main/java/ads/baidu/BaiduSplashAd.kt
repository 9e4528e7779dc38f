/*
 * Wraps Baidu's splash ad. When load() first touches ad, the request size and extras are built and
 * the SDK ad is created with this object as its listener. doShow() then shows the ad inside the
 * supplied container. Dismissal and landing-page close both report onClosed. destroy() releases
 * the base controller first and then the SDK ad. Prices are the eCPM level multiplied by 100.
 */
package ads.baidu

import android.app.Activity
import android.view.ViewGroup
import app.ads.parseAdConfig
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.BaseAdController
import app.ads2.SplashAdResource
import app.bridge.AppContextHolder
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import strings.StringDecoder

class BaiduSplashAd(adInfo: AdRequestInfo) :
    BaseAdController(adInfo),
    SplashAdResource, SplashInteractionListener {

    /**
     * Parsed from adInfo.extra once, on first use; if the result or its duration is null, a
     * decoded default string is sent as the extra instead.
     */
    private val rewardAd by lazy {
        parseAdConfig(adInfo.extra)
    }
    private val ad by lazy {
        // A size of 0 falls back to the screen size
        val width = if (adInfo.adWidth == 0) AppContextHolder.getScreenWidth()
        else adInfo.adWidth
        // For example, an adHeight of 0 on a screen 1920 pixels high requests a height of 1920.
        val height = if (adInfo.adHeight == 0) AppContextHolder.getScreenHeight()
        else adInfo.adHeight
        val parameters: RequestParameters = RequestParameters.Builder()
            .setHeight(height)
            .setWidth(width)
            .addExtra(
                StringDecoder.decode("", ""),
                rewardAd?.duration?.toString() ?: StringDecoder.decode("", "")
            )
            .addExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            .build()


        // Passing this as the listener routes every splash callback to this controller.
        SplashAd(AppContextHolder.context, adInfo.platformAdId, parameters, this)
    }

    override fun load() {
        super.load()
        ad.load()
    }

    override fun doShow(activity: Activity, container: ViewGroup, listener: AdEventListener?) {
        splashAd.show(container)
    }

    private val splashAd get() = ad

    override fun onAdDismissed() {
        onClosed()
    }

    override fun onAdPresent() {

    }

    override fun onAdFailed(p0: String?) {
        // No error code comes with this failure, so -1 is used.
        notifyLoadError(-1, p0)
    }

    override fun onAdSkip() {

    }

    override fun onADLoaded() {
        val cpm = (splashAd.ecpmLevel?.toFloat() ?: 0f).times(100)
        reportLoadedPrice("$cpm")
    }

    override fun onAdCacheSuccess() {
    }

    override fun onAdCacheFailed() {
    }

    override fun onAdClick() {
        val cpm =
            if (splashAd.ecpmLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (splashAd.ecpmLevel?.toFloat() ?: 0f).times(100)
        reportBidResult("$cpm")
    }

    override fun onAdExposed() {
        val cpm =
            if (splashAd.ecpmLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (splashAd.ecpmLevel?.toFloat() ?: 0f).times(
                100
            )
        showWithPrice("$cpm")
    }

    override fun onLpClosed() {
        // A closed landing page counts as closing the splash, whereas the interstitial ignores
        // this callback.
        onClosed()
    }

    override fun destroy() {
        super.destroy()
        // Because ad is lazy, calling destroy() without an earlier load() creates the SDK ad just
        // to destroy it.
        splashAd.destroy()

    }
}
