/*
 * Collects coin counts from a flow and shows them in the withdraw fragment's countText view. If
 * the view is still empty, the count is divided by the task config ratio and set directly.
 * Otherwise the count is converted with RateCalculator.calculate, and the view animates from the
 * number it shows now to the new value.
 */
package app.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import anim.NumberUpdateListener
import app.reward.dialog.CountMoney as RateCalculator
import app.reward.task.TaskManager
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

class CountTextCollector(private val fragment: CoinWithdrawFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateCount(value)
    }

    private suspend fun updateCount(i: Int) {
        val currentText = fragment.bindingOf().countText.text
        // An empty view means nothing has been shown yet, so there is no start value to animate
        // from.
        if (currentText.isEmpty()) {
            fragment.bindingOf().countText.text = (i / TaskManager.instance.config().ratio()).toString()
        } else {
            val currentTextView = fragment.bindingOf().countText
            var textString = currentTextView.text.toString()
            // Normalize the displayed text so it parses as a float
            if (textString.contains(StringDecoder.decode("", ""))) {
                textString = textString.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            val currentCoins = textString.toFloat()
            val coins = RateCalculator.calculate(TaskManager.instance, i)
            // The animation runs for 400 ms, and the accelerate interpolator starts it slowly and
            // finishes it fast.
            val animator = ValueAnimator.ofFloat(currentCoins, coins).setDuration(400)
            val prefix = StringDecoder.decode("", "")
            val suffix = StringDecoder.decode("", "")
            val pattern = prefix + suffix + ""
            animator.interpolator = AccelerateInterpolator()
            // The listener receives every animated frame, together with the view and the pattern
            // built from the decoded pieces.
            val listener = NumberUpdateListener(currentTextView, pattern)
            animator.addUpdateListener(listener)
            animator.start()
        }
    }
}
