/*
 * Adapts a Ks SDK splash ad to the KsAdBase flow: load requests it, a non-null result is kept and
 * its eCPM times 100 reported as the loaded price, and null counts as a failed load. doShow adds
 * the ad's view to the parent with this wrapper as its interaction listener, so show start, click,
 * show error, end and skip all come back here.
 */
package ads.kuaishou

import android.app.Activity
import android.view.ViewGroup
import ads.error.AppError9003
import app.ads2.AdEventListener
import app.ads2.AdRequestInfo
import app.ads2.SplashAdResource
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd

class KsSplashAdWrapper(adInfo: AdRequestInfo) : KsAdBase(adInfo), SplashAdResource,
    KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {

    var splashAd: KsSplashScreenAd? = null

    override fun load() {
        super.load()
        KsAdSDK.getLoadManager()?.loadSplashScreenAd(scene, this)
    }

    override fun doShow(activity: Activity, parentView: ViewGroup, flyweightShowCallback: AdEventListener?) {
        val view = splashAd?.getView(activity, this)
        if (view?.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        // No layout params are passed, so the parent's defaults apply, unlike the banner's
        // full-width ones.
        parentView.addView(view)
    }

    override fun onError(code: Int, message: String?) {
        notifyLoadError(code, message)
    }

    override fun onRequestResult(adNumber: Int) {

    }

    override fun onSplashScreenAdLoad(splashScreenAd: KsSplashScreenAd?) {
        if (splashScreenAd == null)
            onLoadFailed(AppError9003())
        else {
            splashAd = splashScreenAd
            reportLoadedPrice(formatEcpm(splashScreenAd.ecpm * 100))
        }
    }

    override fun onAdClicked() {
        reportBidResult(formatEcpm((splashAd?.ecpm ?: 0) * 100))
    }

    override fun onAdShowError(code: Int, extra: String?) {
        // Show errors go to notifyShowFailed, while load errors take notifyLoadError.
        notifyShowFailed(code, extra)
    }

    override fun onAdShowEnd() {
        onClosed()
    }

    override fun onAdShowStart() {
        showWithPrice(formatEcpm((splashAd?.ecpm ?: 0) * 100))
    }

    /**
     * Skipping ends the ad the same way a finished show does.
     */
    override fun onSkippedAd() {
        onClosed()
    }

    override fun onDownloadTipsDialogShow() {

    }

    override fun onDownloadTipsDialogDismiss() {

    }

    override fun onDownloadTipsDialogCancel() {

    }
}
