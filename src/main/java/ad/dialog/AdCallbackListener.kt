/*
 * Handles the ad events raised while AdLoadingDialogFragment shows an ad, and starts that ad after
 * a one-second wait. showAdAfterDelay passes a listener bound to the fragment into show12, so
 * every later event works on that fragment's dialog, binding, event prefix and lifecycle scope.
 */
package ad.dialog

import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import ad.manager.AdSlotManager as AdLoader
import ads.error.AppError
import app.context.ToastHelper as AdErrors
import app.context.ToastHelper as AdError
import app.analytics.EventTracker
import app.model.AdEvent
import strings.Strings
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdCallbackListener(
    private val fragment: AdLoadingDialogFragment
) : AdEventListener {

    override fun onAdClicked() {
        EventTracker.instance.trackAdClick(fragment.getEventPrefix() + Strings.decode("", ""))
    }

    override fun onAdClosed() {
        // Dismissing with state loss allowed lets this run even after the fragment's state is
        // saved.
        fragment.getResultDialogOf().dismissAllowingStateLoss()
        fragment.handleAdClosed()
        EventTracker.instance.trackAdClose(fragment.getEventPrefix() + Strings.decode("", ""))

        // Running in the fragment's lifecycleScope cancels the refresh once that lifecycle is
        // destroyed.
        fragment.lifecycleScope.launch {
            fragment.refreshAfterAdClosed()
        }
    }

    override fun onAdFailed(adError: AppError) {
        fragment.getResultDialogOf().dismissAllowingStateLoss()
        AdError.report("", "", AdErrors.instance)
        // Makes the button clickable again after a failure.
        fragment.getBindingOf().button.isClickable = true
    }

    override fun onAdResult(
        uuid: String, slotId: Int, platformId: Int,
        adId: String, price: Long, adActivityTime: Long, requestId: String
    ) {
        ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
        EventTracker.instance.trackAdResult(fragment.getEventPrefix() + Strings.decode("", ""))

        // Stores the result, without requestId, before loadAd(1020) is called.
        FirstTaskManager.config = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
        AdLoader.instance.loadAd(1020)
    }
}

// Waits one second, then shows the ad in the fragment's layout with a new callback listener.
internal suspend fun showAdAfterDelay(fragment: AdLoadingDialogFragment, adFlyweight: AdFlyweight) {
    // If the calling coroutine is cancelled during this wait, show12 never runs.
    delay(1000L)
    adFlyweight.show12(
        fragment.requireActivity(),
        fragment.getBindingOf().layout,
        AdCallbackListener(fragment)
    )
}
