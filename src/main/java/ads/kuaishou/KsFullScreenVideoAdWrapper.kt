/*
 * Loads one Kuaishou full-screen video ad and plays it over the given activity with default
 * playback settings, without using the parent view. This object is both the load listener and the
 * interaction listener. Load failures, clicks and video start go to the base controller's
 * reporting methods, and the other playback events are ignored.
 */
package ads.kuaishou

import android.app.Activity
import android.view.ViewGroup
import ads.error.AppError9003
import app.ads2.AdConfigMarker
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig
import strings.Strings

class KsFullScreenVideoAdWrapper(adInfo: AdRequestInfo) : KsAdBase(adInfo), AdConfigMarker,
    KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    var fullScreenVideoAd: KsFullScreenVideoAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadFullScreenVideoAd(scene, this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        val videoConfig = KsVideoPlayConfig.Builder().build()
        fullScreenVideoAd?.showFullScreenVideoAd(activity, videoConfig)
    }

    override fun onError(code: Int, message: String?) {
        notifyLoadError(code, message)
    }

    override fun onFullScreenVideoAdLoad(adList: MutableList<KsFullScreenVideoAd>?) {
        if (adList.isNullOrEmpty())
            // A null or empty result list counts as a load failure and is reported with
            // AppError9003.
            onLoadFailed(AppError9003())
        else {
            fullScreenVideoAd = adList.firstOrNull()
            fullScreenVideoAd?.setFullScreenVideoAdInteractionListener(this)
            reportLoadedPrice(Strings.decrypt("", ""))
        }
    }

    override fun onFullScreenVideoResult(adList: MutableList<KsFullScreenVideoAd>?) {

    }

    override fun onAdClicked() {
        // A click and the start of playback both report the eCPM times 100 as a string, so an eCPM
        // of 12 gives "1200".
        reportBidResult(formatEcpm((fullScreenVideoAd?.ecpm ?: 0) * 100))
    }

    override fun onPageDismiss() {

    }

    override fun onVideoPlayEnd() {

    }

    override fun onVideoPlayError(code: Int, extra: Int) {

    }

    override fun onVideoPlayStart() {
        showWithPrice(formatEcpm((fullScreenVideoAd?.ecpm ?: 0) * 100))
    }

    override fun onSkippedVideo() {

    }
}
