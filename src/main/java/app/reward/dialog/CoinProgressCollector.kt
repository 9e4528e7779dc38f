/*
 * Collects withdraw item lists and fills in the dialog's coin target, remaining text and progress
 * bar from the first item flagged huge. A list with no such item leaves the views unchanged.
 */
package app.reward.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import app.reward.task.TaskManager
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector
import strings.Strings

class CoinProgressCollector(val rewardDialog: RewardDialogFragment) : FlowCollector<List<WithdrawItem>> {
    override suspend fun emit(value: List<WithdrawItem>) {
        updateCoinProgress(value)
    }

    private fun updateCoinProgress(list: List<WithdrawItem>) {
        list.firstOrNull {
            it.huge
        }?.run {
            // The target is an integer quotient, so it truncates. For example, cash 3050 with
            // ratio 100 gives 30.
            cash.div(TaskManager.instance.taskStore.ratio.toInt()).run {
                rewardDialog.binding.coinCountText.text = toString()
                // The earned amount comes from the task manager and the wallet's current rate.
                val earnedCount =
                    getEarnedCount(TaskManager.instance, WalletManager.rateFlow.value)
                // Once the earned amount reaches the target, a fixed decoded message replaces the
                // remaining amount.
                if (earnedCount >= this) {
                    rewardDialog.binding.remainingText.text = Strings.decode("", "")
                } else {
                    "${Strings.decode("", "")}${
                        BigDecimal.valueOf(this.toDouble() - earnedCount).setScale(
                            2,
                            RoundingMode.HALF_UP
                        )
                    }${Strings.decode("", "")}${this}".let {
                        // The color runs from character 2 up to the first index of a decoded
                        // marker in the text.
                        SpannableString(it).apply {
                            setSpan(
                                ColorClickableSpan(
                                    Color.parseColor(
                                        Strings.decode("", "")
                                    )
                                ), 2, indexOf(Strings.decode("", "")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }.run {
                        rewardDialog.binding.remainingText.text = this
                    }
                }
                rewardDialog.binding.progressBar.max = this
                // The bar's max is the target and its progress is the earned amount truncated to
                // Int, so 12.5 shows as 12.
                rewardDialog.binding.progressBar.progress = earnedCount.toInt()
            }
        }
    }
}
