/*
 * Handles the ad load that comes before a withdrawal and ends the loading state only when the load
 * fails.
 */
package app.wallet

import ad.manager.AdLoadListener
import app.ads2.AdDisplay as AdFlyweight
import app.bridge.AppContextHolder
import app.context.ToastHelper as ErrorReporter

class WithdrawAdFlyweightListener(
    private val activity: RewardActivity
) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        // Loading stays visible here, and the withdrawal callbacks hide it on their success and
        // failure paths.
        adFlyweight.show(
            activity,
            activity.binding.adContainer,
            WithdrawRewardCallback(activity)
        )
    }

    override fun onAdFailed() {
        activity.hideLoading()
        ErrorReporter.report("", "", AppContextHolder.context)
    }
}
