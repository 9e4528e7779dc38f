/*
 * Wraps an AnyThink splash ad as an AdSourceHandler, turning SDK callbacks into the shared
 * handler's load, impression, click and close reports. The SDK object is created lazily on first
 * access, with this adapter as its listener and a fixed load timeout. Each load attaches the
 * status listener and a fresh size map before asking the SDK to load. Showing places the ad into
 * the given parent view.
 */
package ad

import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.SplashAdResource as SplashSourceAd
import app.bridge.AppContextHolder
import ads.error.AppError9001
import android.app.Activity
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.b.w.mobile.ad.parse.parser.GatherEntry
import strings.Strings

/**
 * 开屏广告适配器
 *
 * 处理开屏广告的加载和展示
 * 包含超时控制和错误处理
 */
internal class SplashAdapter(adInfo: AdRequestInfo) : AdSourceHandler(adInfo),
    SplashSourceAd, ATSplashAdListener {

    /**
     * 广告实例
     */
    private val splashAd by lazy {
        // The activity is resolved once, at first access, so later activity changes do not reach
        // this instance.
        val defaultConfig = AppContextHolder.instance.config.activityGetter
        val activity = defaultConfig?.currentActivity ?: AppContextHolder.instance.context
        // 加载超时 30000 毫秒
        ATSplashAd(
            activity, adInfo.platformAdId, this, 30000, ""
        )
    }

    override fun getPrice(): Int {
        return scaledEcpm(splashAd.checkAdStatus()?.atTopAdInfo).toInt()
    }

    override fun load() {
        super.load()
        splashAd.setAdSourceStatusListener(statusListener)
        splashAd.setLocalExtra(HashMap<String, Any>().apply {
            // A zero request size falls back to the screen size; for example, adWidth 0 becomes
            // screenWidth, while adWidth 720 is kept.
            put(Strings.decode("", ""), adInfoRef.adWidth.takeIf { it != 0 }
                ?: AppContextHolder.instance.screenWidth)
            put(Strings.decode("", ""), adInfoRef.adHeight.takeIf { it != 0 }
                ?: AppContextHolder.instance.screenHeight)
        })
        splashAd.loadAd()
    }

    override fun doShow(
        activity: Activity, parentView: ViewGroup, showConfig: AdEventListener?
    ) {
        splashAd.show(activity, parentView)
    }

    override fun onAdClick(atAdInfo: ATAdInfo) {
        reportFilled(atAdInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
        // Dismissal closes through the shared handler even when both info arguments are null.
        onClosed()
    }

    override fun onAdLoadTimeout() {
        // A timeout goes through onLoadFailed with a fixed error object, unlike onNoAdError, which
        // passes the SDK code and message.
        onLoadFailed(AppError9001())
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        // A load that completes after the timeout is not reported, because the timeout callback
        // handles failure on its own path.
        if (!isTimeout) {
            handleContentReport(
                splashAd.checkAdStatus()?.atTopAdInfo, GatherEntry.gather(splashAd), GatherEntry.getRequestId(splashAd)
            )
        }
    }

    override fun onAdShow(atAdInfo: ATAdInfo) {
        reportImpression(atAdInfo, GatherEntry.getRequestId(splashAd))
    }

    override fun onNoAdError(adError: AdError) {
        // A non-numeric SDK code is reported as 0.
        notifyLoadError(
            adError.code.toIntOrNull() ?: 0, adError.desc
        )
    }

}
