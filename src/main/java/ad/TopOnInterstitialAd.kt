/*
 * Runs an ATInterstitial as an AdSourceHandler ad resource. The constructor creates the ad and
 * registers this object as its listener, load wires the status listener and starts loading, and
 * the listener callbacks forward load, show, click, close and error events to the base class's
 * reporting methods. The ad info captured on show is kept so close can reach the underlying
 * network ad object and dismiss it. After onActivityDestroy clears the interstitial, later calls
 * on it are skipped by the safe calls.
 */
package ad

import ads.baidu.AdLog
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.AdResource
import app.bridge.AppContextHolder
import app.logging.Logger
import strings.StringDecoder
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

/**
 * topOn插屏广告
 */
class TopOnInterstitialAd(adInfo: AdRequestInfo) : AdSourceHandler(adInfo), AdResource,
    ATInterstitialListener {

    /**
     * Created in init and set to null in onActivityDestroy, so every use goes through a safe call.
     */
    private var interstitial: ATInterstitial?
    private var topAdInfo: ATAdInfo? = null

    init {
        val holder = AppContextHolder.instance
        // Prefer the current activity, fall back to the holder's context
        val context =
            holder.config.activityGetter?.currentActivity ?: holder.context
        // The listener is attached at construction, before any load, so no load result can arrive
        // before this object is registered.
        interstitial = ATInterstitial(context, adInfo.platformAdId).apply {
            setAdListener(this@TopOnInterstitialAd)
        }
    }

    override fun load() {
        super.load()
        interstitial?.setAdSourceStatusListener(this.statusListener)
        interstitial?.load()
    }

    override fun getPrice(): Int {
        // The price is the top-ranked ad info from the ad's current status, passed through
        // scaledEcpm and truncated to Int.
        return scaledEcpm(interstitial?.checkAdStatus()?.getATTopAdInfo()).toInt()
    }

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: AdEventListener?,
    ) {
        AdLog.logShow("", "", activity, "", "", parentView)
        interstitial?.show(activity)
    }

    override fun close() {
        // Only state 4 leads to any dismissal; in every other state close does nothing.
        when (getAdState()) {
            4 -> {
                // topAdInfo is set only in onInterstitialAdShow, so before a show, or when no real
                // ad is found, nothing is closed.
                topAdInfo?.let {
                    GatherEntry.getRealAdFromTopon(it)?.let { realAd ->
                        // first holds the network id of the real ad object in second
                        when (realAd.first) {
                            8 -> {
                                val bannerAd = realAd.second
                                if (bannerAd != null && bannerAd is UnifiedInterstitialAD) {
                                    bannerAd.close()
                                }
                            }
                            28 -> {
                                val kuaishouAd = realAd.second
                                if (kuaishouAd != null) {
                                    // dismiss the first Dialog held in one of the ad object's fields
                                    getAllFields(kuaishouAd).firstNotNullOfOrNull { field ->
                                        field.isAccessible = true
                                        // A field whose read throws is logged and treated as null,
                                        // so the search moves on to the next field.
                                        try {
                                            field.get(kuaishouAd) as? Dialog
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            null
                                        }
                                    }?.dismiss()
                                }
                            }
                            else -> {
                                // For any other id, the lifecycle handler's current activity is
                                // finished, which closes whatever that activity shows.
                                getLifecycleHandler().currentActivity?.finish()
                            }
                        }
                    }
                }
            }
        }
    }


    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // Clearing the reference turns later load, show and status calls into no-ops.
        this.interstitial =null
    }

    override fun onInterstitialAdClicked(p0: ATAdInfo) {
        reportFilled(p0, GatherEntry.getRequestId(interstitial))
    }


    /**
     * 广告消失都会回调
     */
    override fun onInterstitialAdClose(p0: ATAdInfo) {
        onClosed()
    }

    override fun onInterstitialAdLoadFail(p0: AdError) {
        // A non-numeric error code is reported as 0.
        notifyLoadError(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    override fun onInterstitialAdLoaded() {
        // Load success is reported with the top ad info, the gathered data and the request id, all
        // read from the interstitial.
        handleContentReport(interstitial?.checkAdStatus()?.getATTopAdInfo(),
            GatherEntry.gather(interstitial), GatherEntry.getRequestId(interstitial))
    }

    override fun onInterstitialAdShow(p0: ATAdInfo) {
        // Kept for close, which needs it to find the underlying ad object.
        this.topAdInfo = p0
        Logger.LogFactory.withTag(StringDecoder.decode("", "")).log(p0.toString())
        reportImpression(p0, GatherEntry.getRequestId(interstitial))
    }

    override fun onInterstitialAdVideoEnd(p0: ATAdInfo) {}

    override fun onInterstitialAdVideoError(p0: AdError) {
        // Show failures use the same code mapping as load failures, with a non-numeric code
        // reported as 0.
        notifyShowFailed(p0.code.toIntOrNull() ?: 0, p0.desc)
    }

    override fun onInterstitialAdVideoStart(p0: ATAdInfo) {}
}
