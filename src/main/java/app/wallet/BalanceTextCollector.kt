/*
 * Updates the balance text from each emitted value. The first emission, when the text is empty,
 * writes the value directly. Later emissions animate from the shown number to
 * TaskManager.countMoney(value) over 400 ms.
 */
package app.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import anim.NumberUpdateListener
import app.reward.dialog.countMoney
import app.reward.task.TaskManager
import kotlinx.coroutines.flow.FlowCollector
import strings.Strings

/**
 * 余额文本收集：读取当前余额 text，若空则按奖励计数初始化，否则用属性动画平滑切换到新值
 */
class BalanceTextCollector(private val fragment: WithdrawDialogFragment2) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (fragment.binding.balanceText.text.isEmpty()) {
            // If count is an Int, this is integer division that truncates. For example, 250 with a
            // count of 100 shows 2.
            fragment.binding.balanceText.text = (value / TaskManager.taskStore.count).toString()
        } else {
            val b = fragment.binding
            val prev = b.balanceText.text.toString()
            // The decoded marker is replaced first so that the remaining text can be parsed by
            // toFloat as the animation's start value.
            val number = if (prev.contains(Strings.decode("", ""))) {
                prev.replace(Strings.decode("", ""), Strings.decode("", ""))
            } else {
                prev
            }
            val anim = ValueAnimator.ofFloat(
                number.toFloat(),
                TaskManager.countMoney(value)
            ).setDuration(400L)
            val format = Strings.decode("", "") + Strings.decode("", "") + ""
            anim.interpolator = AccelerateInterpolator()
            anim.addUpdateListener(NumberUpdateListener(b.balanceText, format))
            anim.start()
        }
    }
}
