/*
 * Wraps Baidu's rewarded video ad. The SDK object is built lazily with this object as its
 * listener, so load() only has to trigger loading. doShow() plays the video without using the
 * passed activity or container. A verified reward is passed to a callback set through
 * setOnRewardVerifyCallback, and is lost if no callback is set by then. Prices use the same
 * eCPM-times-100 conversion for load, exposure and click reports.
 */
package ads.baidu

import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.BaseAdController
import app.ads2.RewardVerifiable
import app.ads2.OnRewardVerifyCallback as RewardVerifyCallback
import app.bridge.AppContextHolder
import com.baidu.mobads.sdk.api.RewardVideoAd
import strings.StringDecoder

class BaiduRewardVideoAd(adInfo: AdRequestInfo) :
    BaseAdController(adInfo),
    RewardVerifiable, RewardVideoAd.RewardVideoAdListener {

    private val ad by lazy {
        RewardVideoAd(AppContextHolder.context, adInfo.platformAdId, this)
    }

    override fun load() {
        super.load()
        rewardVideoAd.load()
    }

    private val rewardVideoAd get() = ad
    /**
     * Holds only the most recently set callback and stays null until one is set.
     */
    private var verifyCallback: RewardVerifyCallback? = null

    override fun setOnRewardVerifyCallback(callback: RewardVerifyCallback) {
        verifyCallback = callback
    }

    override fun onAdShow() {
        // Exposure is reported with its price; for example, a level of "8" becomes "800.0".
        val cpm =
            if (rewardVideoAd.ecpmLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (rewardVideoAd.ecpmLevel?.toFloat() ?: 0f).times(
                100
            )
        showWithPrice("$cpm")
    }

    override fun onAdClick() {
        val cpm =
            if (rewardVideoAd.ecpmLevel.isNullOrEmpty()) StringDecoder.decode("", "") else (rewardVideoAd.ecpmLevel?.toFloat() ?: 0f).times(
                100
            )
        reportBidResult("$cpm")
    }

    override fun onAdClose(p0: Float) {
        // The float the SDK passes on close is ignored; only the close itself is reported.
        onClosed()
    }

    override fun playCompletion() {
    }

    override fun onAdFailed(p0: String?) {
        // This SDK failure carries no error code, so -1 is passed along with the message.
        notifyLoadError(-1, p0)
    }

    override fun onAdLoaded() {
        val cpm = (rewardVideoAd.ecpmLevel?.toFloat() ?: 0f).times(100)
        reportLoadedPrice("$cpm")
    }

    override fun onAdSkip(p0: Float) {
    }

    override fun onVideoDownloadSuccess() {
    }

    override fun onVideoDownloadFailed() {
    }


    override fun doShow(activity: Activity, container: ViewGroup, listener: AdEventListener?) {
        rewardVideoAd.show()
    }

    override fun onRewardVerify(p0: Boolean) {
        // Only a positive verification is forwarded; a false result does nothing.
        if (p0) {
            verifyCallback?.onRewardVerified()
        }
    }
}
