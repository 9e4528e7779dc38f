/*
 * Handles the outcome of loading an ad for one slot of a RewardDialog. On success it updates the
 * slot and launches AdShowCoroutine in the dialog's lifecycle scope. On failure it dismisses the
 * dialog, shows a toast and makes the action button clickable again.
 */
package ad.dialog

import ad.manager.AdLoadListener
import ad.manager.AdSlotManager
import app.ads2.AdDisplay as AdItem
import app.analytics.EventTracker
import app.context.ToastHelper
import app.context.ToastHelper as Errors
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class RewardAdLoadListener(
    private val slotId: Int,
    private val dialog: RewardDialog
) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: AdItem) {
        EventTracker.logMessage(TextBuilder.build(StringBuilder(), "", ""))
        AdSlotManager.getInstance().updateSlot(slotId)

        // Tied to the dialog's lifecycle, so showing the ad is cancelled if the dialog is
        // destroyed first.
        dialog.lifecycleScope.launch(
            block = AdShowCoroutine(
                adFlyweight = adFlyweight,
                dialog,
                slotId
            )
        )
    }

    override fun onAdFailed() {
        dialog.fragmentOf().dismissAllowingStateLoss()

        ToastHelper.show(
            "",
            "",
            Errors
        )

        dialog.bindingOf().actionButton.isClickable = true
    }
}
