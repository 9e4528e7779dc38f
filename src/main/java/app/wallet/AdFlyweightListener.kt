/*
 * Handles the ad-load result for a RewardActivity and clears its loading indicator whether the
 * load succeeds or fails.
 */
package app.wallet

import ad.manager.AdLoadListener
import app.ads2.AdDisplay as AdFlyweight
import app.bridge.AppContextHolder
import app.context.ToastHelper as ErrorReporter

class AdFlyweightListener(
    private val activity: RewardActivity
) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        activity.hideAdLoading()
        // RewardAdCallback takes over once the ad is shown, so the reward handling happens there
        // rather than here.
        adFlyweight.show(
            activity,
            activity.binding.adContainer,
            RewardAdCallback(activity)
        )
    }

    override fun onAdFailed() {
        ErrorReporter.report("", "", AppContextHolder.context)
        activity.hideAdLoading()
    }
}
