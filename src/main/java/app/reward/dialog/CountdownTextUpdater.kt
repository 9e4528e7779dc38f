/*
 * Sets the countdown text from the format resource filled with the interval's end minus its count.
 * For example, end 5 and count 2 show 3.
 */
package app.reward.dialog

import androidx.core.timer.Interval
import com.app.mobile.ui.core.R

class CountdownTextUpdater(val rewardDialog: RewardDialogFragment) : Function2<Interval, Long, Unit> {
    override fun invoke(interval: Interval, elapsed: Long) {
        rewardDialog.binding.countdownText.text =
            rewardDialog.getString(R.string.countdown_format, "${interval.end - interval.count}")
    }

}
