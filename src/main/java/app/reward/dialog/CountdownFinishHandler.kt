/*
 * On each invoke, hides the dialog's countdown text and performs a click on the action view, but
 * only if that view is currently clickable.
 */
package app.reward.dialog

import androidx.core.timer.Interval
import app.context.setInvisible

class CountdownFinishHandler(val rewardDialog: RewardDialogFragment) : Function2<Interval, Long, Unit> {
    override fun invoke(interval: Interval, elapsed: Long) {
        rewardDialog.binding.countdownText.setInvisible()
        rewardDialog.binding.actionView.run {
            if (isClickable) {
                performClick()
            }
        }
    }

}
