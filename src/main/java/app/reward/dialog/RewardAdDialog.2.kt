/*
 * Callbacks for a reward-ad dialog. They read and write views through the dialog's binding.
 * RewardAdListener hides the loading view once an ad result or failure arrives.
 * RemainingAmountCollector takes the withdraw item flagged huge, shows its cash scaled by the task
 * ratio, writes a plain or highlighted shortfall hint, and resets the progress bar with that
 * amount as its max. AnimatedProgressCollector animates the bar from 0 to the earned amount and
 * shows the claim button when the animation ends, so its progress is measured against the max the
 * other collector last set.
 */
package app.reward.dialog

import ads.error.AppError as AdError
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.animation.DecelerateInterpolator
import anim.ColorSpan
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.context.setGone
import app.context.setVisible
import app.reward.task.TaskManager
import app.wallet.WalletManager
import app.wallet.WithdrawItem
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

class RewardAdDialog {

    /** 广告回调监听器 */
    class RewardAdListener(private val dialog: RewardAdDialog) :
        AdEventListener {

        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // The identifiers are checked by ParamChecker before the loading view is hidden.
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            dialog.binding.loadingView.setGone()
        }

        override fun onAdFailed(adError: AdError) {
            // Failure also hides the loading view, so the dialog does not stay in its loading
            // state on either outcome.
            dialog.binding.loadingView.setGone()
        }

        override fun onAdClicked() {}

        override fun onAdClosed() {
        }
    }

    /**
     * 设置剩余金额提示及进度条
     * 以标记项的金额作为进度条最大值
     */
    class RemainingAmountCollector(private val dialog: RewardAdDialog) :
        FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            // If no item has huge set, emit returns before any view is touched.
            val bigWithdraw = value.find { it.huge } ?: return
            // This is integer division of cash by the ratio truncated to Int. For example, cash
            // 3000 and ratio 100 give 30. A ratio that truncates to 0 makes the division throw
            // ArithmeticException.
            val withdrawAmount = bigWithdraw.cash.div(TaskManager.taskStore.ratio.toInt())
            dialog.binding.coinText.text = "$withdrawAmount"

            // 计算当前已赚取金额
            val currentAmount = RewardAmounts.earnedAmount(
                TaskManager,
                WalletManager.rateFlow.value
            )
            val amount = dialog.amount
            TaskManager.taskStore.ratio
            // Once earnings reach the threshold, a fixed hint replaces the shortfall message.
            if (currentAmount >= withdrawAmount) {
                dialog.binding.hintText.text = StringDecoder.decode("", "")
            } else {
                // The shortfall is rounded half-up to two decimals. For example, 30 minus 12.5 is
                // shown as 17.50.
                val difference = withdrawAmount.toDouble() - currentAmount
                val differenceFormatted = BigDecimal.valueOf(difference)
                    .setScale(2, RoundingMode.HALF_UP)
                val hintMessage = StringDecoder.decode("", "") + differenceFormatted +
                        StringDecoder.decode("", "") + withdrawAmount + ""
                val spannableText = SpannableString(hintMessage)
                val color = Color.parseColor(StringDecoder.decode("", ""))
                // The colored span runs from index 2 up to the first occurrence of the decoded
                // marker. If the marker is missing, indexOf gives -1 and setSpan throws.
                val highlightEnd = spannableText.indexOf(StringDecoder.decode("", ""))
                spannableText.setSpan(
                    HighlightSpan(color),
                    2,
                    highlightEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dialog.binding.hintText.text = spannableText
            }
            // The bar restarts at 0 with the withdraw amount as max, so later progress is drawn
            // against that target.
            dialog.binding.progressBar.progress = 0
            dialog.binding.progressBar.max = withdrawAmount
        }

        /**
         * onClick is an empty override, so clicking the highlighted range triggers nothing here.
         */
        class HighlightSpan(color: Int) : ColorSpan(color) {
            override fun onClick(widget: View) {
            }
        }
    }

    /**
     * 动画更新进度条的收集器
     * 使用 ValueAnimator 做渐变动画展示进度更新
     */
    class AnimatedProgressCollector(private val dialog: RewardAdDialog) :
        FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            // 计算已赚取金额
            val currentAmount = WalletManager.rateFlow.value
            // Uses the same earned-amount calculation as RemainingAmountCollector, so the bar fill
            // matches the hint text.
            val earnedAmount = RewardAmounts.earnedAmount(
                TaskManager,
                currentAmount
            )

            dialog.binding.progressBar.progress = 0
            // toInt truncates the earned amount, so 12.9 animates to 12.
            val valueAnimator = ValueAnimator.ofInt(0, earnedAmount.toInt())
            valueAnimator.apply {
                // The bar fills over one second and slows toward the end.
                duration = 1000L
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    updateProgress(dialog, it)
                }
                addListener(ProgressAnimatorListener(dialog))
            }.start()
        }

        companion object {
            private fun updateProgress(dialog: RewardAdDialog, animation: ValueAnimator) {
                // The cast is valid because the animator was built with ofInt.
                val animatedValue = animation.animatedValue as Int
                dialog.binding.progressBar.progress = animatedValue
            }
        }

        class ProgressAnimatorListener(private val dialog: RewardAdDialog) :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            /**
             * Android also calls onAnimationEnd after a cancel, so the claim button appears in
             * that case too.
             */
            override fun onAnimationEnd(animation: Animator) {
                dialog.binding.claimButton.setVisible()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }
    }
}
