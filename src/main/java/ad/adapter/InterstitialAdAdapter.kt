/*
 * Wraps an SDK unified interstitial ad as a BaseNativeAdapter, with this instance acting as both
 * the ad listener and the media listener. load() configures video playback and requests the ad,
 * and doShow() displays it on the given activity. SDK callbacks feed back into the base class.
 * Extra info gathered in onADReceive is sent with the loaded price on onRenderSuccess, so a
 * receive must come before render success for that info to be present. No-ad and render failure
 * report load errors, exposure and click report show and bid results, and the closed callback
 * calls onClosed.
 */
package ad.adapter

import ads.baidu.AdLog
import ads.error.AppError7005
import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.AdResource
import app.bridge.AppContextHolder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import strings.StringDecoder

class InterstitialAdAdapter(adRequestInfo: AdRequestInfo) : BaseNativeAdapter(adRequestInfo),
    AdResource, UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    /**
     * Built eagerly in the constructor against whatever activity the configured getter returns,
     * which is null when no getter is set.
     */
    var interstitialAd: UnifiedInterstitialAD? =
        UnifiedInterstitialAD(
            AppContextHolder.instance.config.activityGetter?.currentActivity,
            adRequestInfo.platformAdId,
            this
        ).apply { setMediaListener(this@InterstitialAdAdapter) }

    override fun load() {
        super.load()
        // Sound stays on both in the ad and on its detail page.
        val option = VideoOption.Builder()
            .setAutoPlayPolicy(1)
            .setAutoPlayMuted(false)
            .setDetailPageMuted(false)
            .build()
        interstitialAd?.setVideoOption(option)
        interstitialAd?.loadAD()
    }

    override fun doShow(
        activity: Activity, parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdLog.show("", "", activity, "", "", parentView)
        interstitialAd?.show(activity)
    }

    var extraInfo: Map<*, *>? = null

    override fun close() {
        interstitialAd?.close()
    }

    override fun destroy() {
        super.destroy()
        interstitialAd?.destroy()
        // Clearing the reference makes the null checks in onADExposure and onADClicked skip
        // reporting for callbacks that arrive after destroy.
        interstitialAd = null
    }

    override fun onNoAD(error: com.qq.e.comm.util.AdError?) {
        notifyLoadError(error?.errorCode, error?.errorMsg)
    }

    override fun onVideoInit() {

    }

    override fun onADReceive() {
        // Stays null until this callback runs; onRenderSuccess reads it, so an earlier render
        // success would report no extra info.
        extraInfo = GatherEntry.gather(interstitialAd)
    }

    override fun onVideoReady(videoDuration: Long) {

    }

    override fun onVideoLoading() {

    }

    override fun onVideoCached() {

    }

    override fun onVideoStart() {

    }

    override fun onVideoPause() {
    }

    override fun onVideoComplete() {
    }

    override fun onVideoError(error: com.qq.e.comm.util.AdError) {

    }

    override fun onRenderSuccess() {
        reportLoadedPrice(StringDecoder.decode("", ""), extraInfo)
    }

    override fun onRenderFail() {
        onLoadFailed(AppError7005())
    }

    override fun onADExposure() {
        if (interstitialAd != null) {
            showWithRequestId()
        }
    }

    override fun onADClicked() {
        if (interstitialAd != null) reportBidResultDefault()
    }

    override fun onADLeftApplication() {

    }

    override fun onADOpened() {

    }

    override fun onADClosed() {
        onClosed()
    }

    override fun onVideoPageOpen() {
    }

    override fun onVideoPageClose() {
    }
}
