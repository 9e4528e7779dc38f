/*
 * Adapts an SDK reward video ad to BaseNativeAdapter and RewardVerifiable. The ad is created with
 * the application context, loaded by load() and shown on the given activity by doShow(). onADLoad
 * reports the loaded price along with info gathered from the ad. Show and click callbacks report
 * only while the ad reference is set, onReward forwards to the registered verify callback, and
 * close and error go to onClosed and notifyLoadError.
 */
package ad.adapter

import ads.baidu.AdLog
import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.RewardVerifiable
import app.ads2.OnRewardVerifyCallback as RewardVerifyCallback
import app.bridge.AppContextHolder
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import strings.StringDecoder

class RewardVideoAdAdapter(adRequestInfo: AdRequestInfo) : BaseNativeAdapter(adRequestInfo), RewardVideoADListener,
    RewardVerifiable {

    /**
     * Null until setOnRewardVerifyCallback is called, so a reward arriving before that is dropped.
     */
    var rewardVerifyCallback: RewardVerifyCallback? = null
    var rewardVideoAd: RewardVideoAD? =
        RewardVideoAD(AppContextHolder.instance.context, adRequestInfo.platformAdId, this)

    override fun load() {
        super.load()
        rewardVideoAd?.loadAD()
    }

    override fun setOnRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback) {
        this.rewardVerifyCallback = onRewardVerifyCallback
    }

    override fun doShow(activity: Activity,
    parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdLog.show("", "", activity, "", "", parentView)
        rewardVideoAd?.showAD(activity)
    }

    override fun destroy() {
        super.destroy()
        // Only the reference is cleared, with no SDK destroy call; afterwards onADShow and
        // onADClick stop reporting.
        rewardVideoAd = null
    }

    override fun onADLoad() {
        reportLoadedPrice(StringDecoder.decode("", ""), GatherEntry.gather(rewardVideoAd))
    }

    override fun onVideoCached() {

    }

    override fun onADShow() {
        if (rewardVideoAd != null) showWithRequestId()
    }

    override fun onADExpose() {

    }

    override fun onReward(map: Map<String, Any>) {
        rewardVerifyCallback?.onRewardVerified()
    }

    override fun onADClick() {
        if (rewardVideoAd != null) reportBidResultDefault()
    }

    override fun onVideoComplete() {

    }

    override fun onADClose() {
        onClosed()
    }

    override fun onError(error: com.qq.e.comm.util.AdError?) {
        notifyLoadError(error?.errorCode, error?.errorMsg)
    }
}
