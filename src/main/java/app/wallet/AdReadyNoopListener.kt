/*
 * Shows a loaded ad in the activity's ad container with no event callback, and ignores load
 * failures.
 */
package app.wallet

import ad.manager.AdLoadListener
import app.ads2.AdDisplay as AdFlyweight

internal class AdReadyNoopListener(private val rewardActivity: RewardActivity) : AdLoadListener {

    override fun onAdLoaded(adInstance: AdFlyweight) {
        adInstance.show(
            rewardActivity,
            rewardActivity.binding.adContainer,
            null
        )
    }

    override fun onAdFailed() {
    }
}
