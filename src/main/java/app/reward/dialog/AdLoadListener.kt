/*
 * Handles an ad load result for a reward dialog. On success or failure it calls
 * loadDefaultAd(1020) again. On success it also tracks the load and shows the ad in the dialog's
 * layout.
 */
package app.reward.dialog

import ad.manager.AdLoadListener as AdLoadCallback
import ad.manager.AdSlotManager
import app.ads2.AdDisplay as AdFlyweight
import app.analytics.EventTracker as Analytics
import app.config.ActivityTracker
import strings.Strings

class AdLoadListener(val rewardDialog: RewardDialogFragment) : AdLoadCallback {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        AdSlotManager.instance.loadDefaultAd(1020)
        // AD加载成功
        Analytics.trackAdLoaded(
            "${rewardDialog.getEventPrefix()}${Strings.decode("", "")}"
        )

        // When no activity is current, the loaded ad is not shown.
        ActivityTracker.instance.current?.let { activity ->
            adFlyweight.show(
                activity, rewardDialog.binding.layout, AdCallbackListener(
                    rewardDialog
                )
            )
        }
    }

    override fun onAdFailed() {
        AdSlotManager.instance.loadDefaultAd(1020)
    }
}
