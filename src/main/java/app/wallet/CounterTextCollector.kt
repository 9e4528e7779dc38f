/*
 * Collects balance values into the balance text. The first value is written directly, divided by
 * the task store's coin rate. Later values animate for 400 ms, accelerating, from the displayed
 * number to CountMoney's converted amount.
 */
package app.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import anim.NumberUpdateListener
import app.reward.dialog.CountMoney
import app.reward.task.TaskManager
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

internal class CounterTextCollector(private val rewardActivity: RewardActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val textView = rewardActivity.binding.balanceText
        // An empty text means nothing is shown yet, so there is no start value to animate from.
        if (textView.text.isEmpty()) {
            textView.text = (value / TaskManager.instance
                .getTaskStore()
                .getCoinRate()).toString()
            return
        }
        // The displayed text must parse as a float, otherwise toFloat throws
        // NumberFormatException.
        val progressAnimator = ValueAnimator.ofFloat(
            textView.text.toString().toFloat(),
            CountMoney.toMoney(TaskManager.instance, value)
        ).setDuration(400L)
        val propertyName = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
        progressAnimator.interpolator = AccelerateInterpolator()
        progressAnimator.addUpdateListener(NumberUpdateListener(textView, propertyName))
        progressAnimator.start()
    }
}
