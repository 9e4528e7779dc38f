/*
 * Loads one feed ad through the TTAdNative API, renders it as an express ad and places its view in
 * a container when shown. onSdkReady builds the slot and starts the load, with this object as the
 * listener. onFeedAdLoad keeps the first ad, captures two info maps from it, sets dislike and
 * render listeners, then calls render. onRenderSuccess reports the load with those maps, and
 * onAdShow reports the show with the serving network, slot id and scaled ecpm. An empty result or
 * a non-express ad fails with AppError9003, and destroy releases the ad.
 */
package ads.fullscreen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ads.baidu.AdLog
import ads.error.AppError9003
import app.ads2.AdEventListener
import app.ads2.AdEventMarker
import app.ads2.AdRequestInfo
import app.bridge.AppContextHolder
import app.bridge.toDoubleOrZero
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import strings.StringDecoder
import java.text.DecimalFormat

class NativeFeedAd(adInfo: AdRequestInfo) : MediationAdapter(adInfo), AdEventMarker,
    TTAdNative.FeedAdListener, TTAdDislike.DislikeInteractionCallback {

    /**
     * Filled in onFeedAdLoad before render and read by onRenderSuccess. It stays null until an ad
     * arrives.
     */
    private var gatherTtInfo: Map<*, *>? = null
    private var gatherInfo: Map<*, *>? = null
    /**
     * Holds the first ad of the latest successful load. doShow takes its view, the listeners read
     * its mediation data, and destroy releases it and sets it back to null.
     */
    private var feedAd: TTFeedAd? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?
    ) {
        AdLog.instance("", "", activity, "", "", parentView)
        val adView = feedAd?.adView
        // Detach the view from a previous container before adding it again
        if (adView?.parent != null) {
            ((adView.parent) as ViewGroup).removeView(adView)
        }
        // Android throws if a child that still has a parent is added, which is why the detach step
        // must run first.
        parentView.addView(adView)
    }

    override fun createAdSlot(): AdSlot {
        // Only one ad is requested, which is why onFeedAdLoad reads only the first element. The
        // extra objects pass per-network options keyed by decoded strings, including muted
        // autoplay video, download confirmation policies and two numeric values.
        return AdSlot.Builder()
            .setCodeId(adInfoRef.platformAdId)
            .setExpressViewAcceptedSize(
                adInfoRef.adWidth.toFloat(),
                0.0f
            )
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(
                        StringDecoder.instance("", ""),
                        true
                    ).setExtraObject(
                        StringDecoder.instance("", ""),
                        VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build()
                    )
                    .setExtraObject(
                        StringDecoder.instance("", ""),
                        RequestParameters.Builder()
                            .downloadAppConfirmPolicy(2)
                            .build()
                    )
                    .setExtraObject(StringDecoder.instance("", ""), true)
                    .setExtraObject(StringDecoder.instance("", ""), 1000)
                    .setExtraObject(StringDecoder.instance("", ""), 2000)
                    .setExtraObject(
                        StringDecoder.instance("", ""),
                        DownAPPConfirmPolicy.NOConfirm
                    )
                    .build()
            )
            .build()
    }

    override fun onSdkReady() {
        // The outcome arrives on this same object, in onFeedAdLoad or onError.
        adNative.loadFeedAd(createAdSlot(), this)
    }

    override fun destroy() {
        // Parent cleanup runs first. Clearing feedAd afterwards makes the listeners' feedAd?.let
        // blocks skip any later callback.
        super.destroy()
        feedAd?.destroy()
        feedAd = null
    }

    override fun onCancel() {

    }

    override fun onError(code: Int, message: String) {
        // Load failures from the network pass through with their code and message unchanged.
        // Render failures take the same path.
        notifyLoadError(code, message)
    }

    override fun onFeedAdLoad(ads: List<TTFeedAd>?) {

        // A null or empty list counts as a load failure, the same as a non-express ad further
        // down.
        if (ads.isNullOrEmpty()) {
            onLoadFailed(AppError9003())
        } else {
            // The activity comes from the app config and is null when no activity getter is set.
            ads.iterator().next().setDislikeCallback(
                AppContextHolder.instance.config.activityGetter?.currentActivity,
                this
            )
            val ttFeedAd = ads.iterator().next()
            // Both maps are captured before rendering, so onRenderSuccess can pass them along.
            this.gatherInfo = GatherEntry.gather(ttFeedAd)
            this.gatherTtInfo = GatherEntry.gatherTTValue(ttFeedAd)
            feedAd = ttFeedAd
            var isExpress = false

            ttFeedAd?.let {
                isExpress = it.mediationManager?.isExpress == true
            }
            // Only express ads are rendered. Any other kind fails the load.
            if (isExpress) {
                ttFeedAd?.setExpressRenderListener(object : MediationExpressRenderListener {
                    override fun onAdClick() {
                        feedAd?.let { ad ->
                            val canonicalSdkName = ad.mediationManager.showEcpm.sdkName
                            // A click reports the bid result with the same network, slot and
                            // scaled ecpm arguments that onAdShow uses.
                            this@NativeFeedAd.reportBidResultFull(
                                mapSdkNameToType(canonicalSdkName),
                                ad.mediationManager?.showEcpm?.slotId,
                                DecimalFormat(StringDecoder.instance("", "")).format(
                                    (ad.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero()
                                        ?: 0.0) * 100
                                )
                            )
                        }
                    }

                    override fun onAdShow() {
                        feedAd?.let { ad ->
                            val canonicalSdkName =
                                ad.mediationManager.showEcpm.sdkName
                            // An ecpm read as 3.5 becomes 350.0 before DecimalFormat formats it. A
                            // null ecpm becomes 0.0.
                            this@NativeFeedAd.onShow(
                                mapSdkNameToType(canonicalSdkName),
                                ad.mediationManager?.showEcpm?.slotId,
                                DecimalFormat(StringDecoder.instance("", "")).format(
                                    (ad.mediationManager?.showEcpm?.ecpm?.toDoubleOrZero()
                                        ?: 0.0) * 100
                                )
                            )
                        }
                        // This runs even when feedAd is null, in which case null is logged.
                        logEcpmInfo(feedAd?.mediationManager?.showEcpm)
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                        // The load is only counted as successful after rendering, so a render
                        // failure is reported as a load failure.
                        notifyLoadError(code, msg)
                    }

                    override fun onRenderSuccess(
                        view: View?,
                        width: Float,
                        height: Float,
                        p3: Boolean
                    ) {
                        // This is the only place a successful load is reported. It passes the two
                        // captured maps, a null third argument and the current mediation manager.
                        reportLoadResult(
                            gatherTtInfo,
                            gatherInfo,
                            null,
                            feedAd?.mediationManager
                        )
                    }

                })
                // Render is called after the listener is attached, so its result reaches the
                // callbacks above.
                ttFeedAd?.render()
            } else {
                onLoadFailed(AppError9003())
            }
        }
    }

    // A dislike option was picked: close the ad
    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        // onCancel does nothing, so only a selected option closes the ad.
        onClosed()

    }

    override fun onShow() {
    }

}
