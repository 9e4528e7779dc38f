/*
 * Implements ActivityCallback so that attaching an activity requests a native ad from
 * AdSlotManager, scoped to the dialog's lifecycle, and shows it silently through
 * AdReadyNoopListener.
 */
package app.wallet

import ad.manager.AdSlotManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.config.ActivityCallback

internal class ActivityAdLauncher(
    private val dialog: AnimatedDialogFragment,
    private val rewardActivity: RewardActivity,
) : ActivityCallback {

    /**
     * The passed activity is not used; the ad goes into rewardActivity's container.
     */
    override fun attach(activity: FragmentActivity) {
        // The second and third parameters keep their default values
        AdSlotManager.instance.nativeAd(
            1020,
            listener = AdReadyNoopListener(rewardActivity),
            scope = dialog.lifecycleScope
        )
    }
}
