/*
 * Handles the load outcome of a reward ad. On success the ad is shown in the activity's ad
 * container, with RewardAdCallbackAdapter receiving its events. On failure an error is reported.
 */
package app.wallet

import ad.manager.AdLoadListener
import app.ads2.AdDisplay as AdFlyweight
import app.bridge.AppContextHolder
import app.context.ToastHelper as ErrorReporter

internal class AdReadyListener(private val rewardActivity: RewardActivity) : AdLoadListener {

    override fun onAdLoaded(adInstance: AdFlyweight) {
        rewardActivity.hideLoading()
        adInstance.show(
            rewardActivity,
            rewardActivity.binding.adContainer,
            RewardAdCallbackAdapter(rewardActivity)
        )
    }

    /**
     * Loading is hidden on both outcomes.
     */
    override fun onAdFailed() {
        ErrorReporter.report("", "", AppContextHolder.instance)
        rewardActivity.hideLoading()
    }
}
