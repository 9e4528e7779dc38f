/*
 * Wraps an AnyThink rewarded-video ad as an AdSourceHandler, so the shared handler drives loading,
 * pricing, showing and teardown while this class turns SDK callbacks into the handler's reporting
 * methods. The SDK object is created in init with this adapter as its listener. Its local extras
 * come from a map built lazily around a JSON of app, device and ad identifiers. Callers set the
 * verify callback before the ad plays, because onReward forwards only to a callback that is
 * present.
 */
package ad

import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.RewardVerifiable
import app.ads2.OnRewardVerifyCallback as RewardVerifyCallback
import app.bridge.AppContextHolder
import app.bridge.adConfig
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.b.w.mobile.ad.parse.parser.GatherEntry
import org.json.JSONObject
import strings.Strings

/**
 * 激励视频广告适配器
 *
 * 处理激励视频广告的加载和展示
 */
internal class RewardVideoAdapter(
    adInfo: AdRequestInfo
) : AdSourceHandler(adInfo), ATRewardVideoListener, RewardVerifiable {

    /**
     * 激励视频广告验证
     * 用于实现激励验证
     */
    var verifyCallback: RewardVerifyCallback? = null

    /**
     * 设置激励验证回调
     */
    override fun setOnRewardVerifyCallback(callback: RewardVerifyCallback) {
        // Replaces any earlier callback, so only the most recent one hears about a reward.
        verifyCallback = callback
    }

    /**
     * 广告信息json
     */
    private val adInfoJson by lazy {
        // Built once, on first use through extraInfo during init, so these identifiers are
        // captured then and never refreshed.
        JSONObject().apply {
            put(
                Strings.decode("", ""), AppContextHolder.instance.context.packageName
            )
            put(Strings.decode("", ""), AppContextHolder.instance.config.privacyConfig.deviceId)
            put(Strings.decode("", ""), adInfo.platformAdId)
            put(Strings.decode("", ""), AppContextHolder.instance.config.adConfig.getAppId())
        }
    }

    /**
     * 广告本地附加参数
     */
    private val extraInfo by lazy {
        mutableMapOf<String, Any>().apply {
            // The whole JSON is stored as one string value, not as separate entries.
            put(Strings.decode("", ""), adInfoJson.toString())
        }
    }

    override fun getPrice(): Int {
        // A null ad or null status passes null to scaledEcpm, and the scaled result is truncated
        // to an Int.
        return scaledEcpm(mRewardVideoAd?.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun load() {
        // The base load runs first. The status listener is then attached before the SDK load, so
        // status events for this request reach it.
        super.load()
        mRewardVideoAd?.setAdSourceStatusListener(statusListener)
        mRewardVideoAd?.load()
    }

    /**
     * 激励视频广告实例
     */
    private var mRewardVideoAd: ATRewardVideoAd? = null

    init {
        val defaultConfig = AppContextHolder.instance.config.activityGetter
        // Falls back to the application context when no current activity is available.
        val activity = defaultConfig?.currentActivity ?: AppContextHolder.instance.context
        mRewardVideoAd = ATRewardVideoAd(activity, adInfo.platformAdId).apply {
            setAdListener(this@RewardVideoAdapter)
            setLocalExtra(extraInfo)
        }
    }

    override fun doShow(
        activity: Activity, parentView: ViewGroup, showConfig: AdEventListener?
    ) {
        // Only the activity reaches the SDK; the parent view and listener are not used here.
        mRewardVideoAd?.show(activity)
    }

    override fun destroy() {
        super.destroy()
        // Clearing the reference turns later safe calls on the ad, such as load and show, into
        // no-ops.
        mRewardVideoAd = null
    }

    /**
     * 广告奖励
     */
    override fun onReward(atAdInfo: ATAdInfo) {
        verifyCallback?.onRewardVerified()
    }

    override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
        onClosed()
    }

    override fun onRewardedVideoAdFailed(adError: AdError) {
        // A non-numeric SDK code is reported as 0; for example, "2001" gives 2001 and "abc" gives
        // 0.
        notifyLoadError(
            adError.code.toIntOrNull() ?: 0, adError.desc
        )
    }

    override fun onRewardedVideoAdLoaded() {
        // A successful load is reported with the top ad info, plus gathered data and a request id
        // read from the ad instance.
        handleContentReport(
            mRewardVideoAd?.checkAdStatus()?.atTopAdInfo, GatherEntry.gather(mRewardVideoAd), GatherEntry.getRequestId(mRewardVideoAd)
        )
    }

    override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {
        // A click is reported through reportFilled, with the same request id lookup used for
        // impressions.
        reportFilled(atAdInfo, GatherEntry.getRequestId(mRewardVideoAd))
    }

    override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo) {
        notifyShowFailed(
            adError.code.toIntOrNull() ?: 0, adError.desc
        )
    }

    override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {
        // The impression is counted when playback starts, not when loading finishes.
        reportImpression(atAdInfo, GatherEntry.getRequestId(mRewardVideoAd))
    }

}
