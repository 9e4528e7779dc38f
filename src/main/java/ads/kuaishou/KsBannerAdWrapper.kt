/*
 * Adapts a Ks SDK banner to the KsAdBase flow: load asks the SDK's load manager for a banner in
 * this wrapper's scene, and the SDK answers through the listener methods here. A loaded banner is
 * kept and its eCPM, times 100 and formatted, becomes the loaded price; the same price goes out on
 * show and click. doShow places the banner's view in the parent, and closing ends the ad through
 * onClosed.
 */
package ads.kuaishou

import android.app.Activity
import android.view.ViewGroup
import ads.error.AppError9003
import app.ads2.AdEventListener
import app.ads2.AdEventMarker
import app.ads2.AdRequestInfo
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsBannerAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsVideoPlayConfig

class KsBannerAdWrapper(adInfo: AdRequestInfo) : KsAdBase(adInfo), AdEventMarker,
    KsLoadManager.BannerAdListener, KsBannerAd.BannerAdInteractionListener {

    var bannerAd: KsBannerAd? = null

    override fun load() {
        super.load()
        // When getLoadManager returns null no request is sent, so neither load callback follows.
        KsAdSDK.getLoadManager()?.loadBannerAd(scene, this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        val view = bannerAd?.getView(activity, this, KsVideoPlayConfig.Builder().build())
        // A view can have only one parent; detaching it first lets a second show reuse it without
        // addView throwing.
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

    override fun onBannerAdLoad(bannerAd: KsBannerAd?) {
        if (bannerAd == null)
            onLoadFailed(AppError9003())
        else {
            this.bannerAd = bannerAd
            // Example: an eCPM of 12 goes to formatEcpm as 1200.
            reportLoadedPrice(formatEcpm(bannerAd.ecpm * 100))
        }
    }

    override fun onAdClicked() {
        reportBidResult(formatEcpm((bannerAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShow() {
        showWithPrice(formatEcpm((bannerAd?.ecpm ?: 0) * 100))
    }

    override fun onAdClose() {
        onClosed()
    }
}
