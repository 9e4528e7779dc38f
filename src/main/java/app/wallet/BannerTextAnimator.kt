/*
 * Collects integer amounts from a flow and shows them in amountText. The first value, while the
 * text is still empty, is written directly as the value divided by the task store's exchange rate.
 * Each later value animates over 400 ms with acceleration, from the number currently shown to the
 * amount CoinFormatter derives, and NumberUpdateListener writes each frame using a built format.
 */
package app.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import anim.NumberUpdateListener
import app.reward.dialog.CountMoney as CoinFormatter
import app.reward.task.TaskManager
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

class BannerTextAnimator(
    private val fragment: CoinRewardFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (fragment.getBindingOf().amountText.text.isEmpty()) {
            val taskStore = TaskManager.instance.taskStore
            fragment.getBindingOf().amountText.text = (value / taskStore.exchangeRate()).toString()
        } else {
            val view = fragment.getBindingOf().amountText
            var bannerText = view.text.toString()
            // The shown text may hold a decoded substring, which is replaced before parsing.
            // toFloat throws NumberFormatException if what remains is not a number.
            if (bannerText.contains(StringDecoder.decode("", ""))) {
                bannerText = bannerText.replace(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            val startValue = bannerText.toFloat()

            val valueAnimator = ValueAnimator.ofFloat(
                startValue,
                CoinFormatter.toAmount(TaskManager.instance, value)
            ).setDuration(400)
            // The format is two decoded parts joined with an empty string and is passed to the
            // listener for every animation frame.
            val format = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
            valueAnimator.interpolator = AccelerateInterpolator()
            valueAnimator.addUpdateListener(
                NumberUpdateListener(
                    view,
                    format
                )
            )
            valueAnimator.start()
        }
    }
}
