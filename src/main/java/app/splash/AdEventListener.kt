/*
 * Handles ad display events on the splash screen. Each event hides the matching ad views and logs
 * analytics under the activity's event prefix. A click marks a warm start. A close may schedule
 * the ad's release. A failure or a result hands control back to the activity through
 * startDelayedLoad.
 */
package app.splash

import ads.error.AppError as AdError
import app.ads2.ParamChecker as AdParams
import app.ads2.AdResource
import app.ads2.AdEventListener as AdShowListener
import app.analytics.EventTracker as Analytics
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.Strings
import app.context.setGone

internal class AdEventListener(
    private val activity: SplashActivity,
) : AdShowListener {
    override fun onAdClicked() {
        Analytics.trackAdClick(activity.eventPrefix() + Strings.decode("", ""))
        // The click is recorded on the activity as a warm start.
        activity.setWarmStart(true)
    }

    override fun onAdClosed() {
        activity.binding.adContainer.setGone()
        activity.binding.adSlot.setGone()
        Analytics.trackAdClose(activity.eventPrefix() + Strings.decode("", ""))

        // Closable ads are released a few seconds after being dismissed.
        if (activity.ad is AdResource) {
            // lifecycleScope cancels this job if the activity is destroyed before the delay ends.
            // activity.ad is read again after the delay, so whatever ad is current then gets
            // closed.
            activity.lifecycleScope.launch {
                delay(5_000)
                (activity.ad as AdResource?)?.close()
            }
        }
    }

    override fun onAdFailed(adError: AdError) {
        activity.binding.adSlot.setGone()
        activity.startDelayedLoad()
    }

    override fun onAdResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        AdParams.checkParams("", "", uuid, "", "", adId, "", "", requestId)
        activity.binding.adLoading.setGone()
        Analytics.trackAdResult(activity.eventPrefix() + Strings.decode("", ""))

        // This follows the same continuation as the failure path, so the splash flow resumes
        // either way.
        activity.startDelayedLoad()
    }
}
