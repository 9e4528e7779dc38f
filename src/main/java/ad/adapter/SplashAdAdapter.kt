/*
 * Adapts an SDK splash ad to BaseNativeAdapter as a SplashAdResource. The ad is built with the
 * duration from the parsed extra config, or 5000 when none is given. load() only fetches the ad,
 * and doShow() later renders it into parentView, so load must precede show. Presentation and
 * clicks report show and bid results while the ad reference is set. Both dismissal and the
 * countdown reaching zero call onClosed.
 */
package ad.adapter

import ads.baidu.AdLog
import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.SplashAdResource
import app.bridge.AppContextHolder
import app.ads.parseAdConfig
import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import strings.StringDecoder

class SplashAdAdapter(adRequestInfo: AdRequestInfo) : BaseNativeAdapter(adRequestInfo), SplashAdResource,
    SplashADListener {
    /**
     * May be null, in which case the 5000 default below applies.
     */
    val splashConfig = parseAdConfig(adRequestInfo.extra)
    var splashAd: SplashAD? = SplashAD(
        AppContextHolder.instance.context,
        adRequestInfo.platformAdId,
        this,
        splashConfig?.duration ?: 5000
    )

    override fun load() {
        super.load()
        // Fetches without displaying; showAd in doShow does the rendering.
        splashAd?.fetchAdOnly()
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdLog.show("", "", activity, "", "", parentView)
        splashAd?.showAd(parentView)
    }

    override fun destroy() {
        super.destroy()
        // Afterwards onADPresent and onADClicked skip reporting.
        splashAd = null
    }

    override fun onADDismissed() {
        onClosed()
    }

    override fun onNoAD(error: com.qq.e.comm.util.AdError?) {
        // State 3 reports the failure as a show failure, any other state as a load failure
        if (getAdState() == 3) {
            notifyShowFailed(error?.errorCode, error?.errorMsg)
        } else {
            notifyLoadError(error?.errorCode, error?.errorMsg)
        }
    }

    override fun onADPresent() {
        if (splashAd != null) showWithRequestId()
    }

    override fun onADClicked() {
        if (splashAd != null) reportBidResultDefault()
    }

    override fun onADTick(p0: Long) {
        // The countdown reaching zero counts as a close
        if (p0 == 0L) onClosed()
    }

    override fun onADExposure() {

    }

    override fun onADLoaded(timeMillis: Long) {
        reportLoadedPrice(StringDecoder.decode("", ""))
        GatherEntry.gather(splashAd)
    }
}
