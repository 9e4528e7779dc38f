/*
 * Loads one Kuaishou feed ad, keeps it, and inserts its view into a host layout when shown. The
 * SDK calls back into this same object for both loading and interaction. Load results, clicks,
 * impressions and dislikes are all turned into base-controller reports from here.
 */
package ads.kuaishou

import android.app.Activity
import android.view.ViewGroup
import ads.baidu.AdLog
import ads.error.AppError9003
import app.ads2.AdEventListener
import app.ads2.AdEventMarker
import app.ads2.AdRequestInfo
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene

class KsFeedAdWrapper(adInfo: AdRequestInfo) : KsAdBase(adInfo), AdEventMarker,
    KsLoadManager.FeedAdListener, KsFeedAd.AdInteractionListener {
    var feedAd: KsFeedAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadConfigFeedAd(scene, this)
    }

    override fun configureBuilder(builder: KsScene.Builder): KsScene.Builder {
        // Asks for a single ad, and only the first entry of the result list is kept anyway.
        return builder.adNum(1)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        AdLog.logAdShow("", "", activity, "", "", parentView)
        var view = feedAd?.getFeedView(activity)
        // A view can have only one parent, so it is detached from any earlier container before it
        // is added.
        if (view?.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        parentView.addView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun onError(code: Int, message: String?) {
        notifyLoadError(code, message)
    }

    override fun onFeedAdLoad(adList: MutableList<KsFeedAd>?) {
        if (adList.isNullOrEmpty())
            onLoadFailed(AppError9003())
        else {
            this.feedAd = adList.firstOrNull()
            this.feedAd?.setAdInteractionListener(this)
            // The eCPM is multiplied by 100 before formatting, so 35 becomes "3500", and a missing
            // value reports "0".
            reportLoadedPrice(formatEcpm((feedAd?.ecpm ?: 0) * 100))
        }
    }

    override fun onDislikeClicked() {
        // A dislike is handled as closing the ad.
        onClosed()
    }

    override fun onAdClicked() {
        reportBidResult(formatEcpm((feedAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShow() {
        showWithPrice(formatEcpm((feedAd?.ecpm ?: 0) * 100))
    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onDownloadTipsDialogDismiss() {

    }
}
