/*
 * Adapts a Ks SDK rewarded video to the KsAdBase flow: load requests it, the first ad of the
 * returned list is kept and made to report to this wrapper, and its eCPM times 100 becomes the
 * loaded price. doShow only starts the SDK's full-screen player; playback start, click, reward and
 * dismissal come back here as the shown price, bid result, reward verification and close.
 */
package ads.kuaishou

import android.app.Activity
import android.view.ViewGroup
import ads.error.AppError9003
import app.ads2.AdConfigMarker
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.RewardVerifiable
import app.ads2.OnRewardVerifyCallback as RewardVerifyCallback
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig

class KsRewardAdWrapper(adInfo: AdRequestInfo) : KsAdBase(adInfo), AdConfigMarker, RewardVerifiable,
    KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {

    var rewardVideoAd: KsRewardVideoAd? = null
    /**
     * Set by setOnRewardVerifyCallback; while null, a verified reward is dropped without notice.
     */
    private var rewardVerifyCallback: RewardVerifyCallback? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadRewardVideoAd(scene, this)
    }

    override fun setOnRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        rewardVideoAd?.showRewardVideoAd(activity, KsVideoPlayConfig.Builder().build())
    }

    override fun onError(code: Int, message: String?) {
        notifyLoadError(code, message)
    }

    override fun onRewardVideoAdLoad(adList: MutableList<KsRewardVideoAd>?) {
        // Null and empty lists both count as a failed load.
        if (adList.isNullOrEmpty())
            onLoadFailed(AppError9003())
        else {
            rewardVideoAd = adList.firstOrNull()
            // Without this listener the SDK's playback, click, reward and dismiss events would
            // never reach this wrapper.
            rewardVideoAd?.setRewardAdInteractionListener(this)
            reportLoadedPrice(formatEcpm((rewardVideoAd?.ecpm ?: 0) * 100))
        }
    }

    override fun onRewardVideoResult(adList: MutableList<KsRewardVideoAd>?) {

    }

    override fun onAdClicked() {
        reportBidResult(formatEcpm((rewardVideoAd?.ecpm ?: 0) * 100))
    }

    override fun onPageDismiss() {
        onClosed()
    }

    override fun onVideoPlayError(code: Int, extra: Int) {

    }

    override fun onVideoPlayEnd() {

    }

    override fun onVideoSkipToEnd(playDuration: Long) {

    }

    /**
     * The shown price is reported when playback starts, not when doShow is called.
     */
    override fun onVideoPlayStart() {
        showWithPrice(formatEcpm((rewardVideoAd?.ecpm ?: 0) * 100))
    }

    override fun onRewardVerify() {
        rewardVerifyCallback?.onRewardVerified()
    }
}
