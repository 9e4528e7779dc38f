/*
 * Nested collectors and handlers drive a wallet screen from flows and callbacks. Each holds the
 * owning activity and works only through its members. CounterFlowCollector shows an emitted count
 * in the amount text view: it writes it directly the first time and animates from the shown value
 * on later emissions. ItemsFlowCollector sorts withdraw items by weight, passes them to the
 * adapter and selects the first one. The coroutine classes start a coin animation or choose one of
 * three dialogs from user state, and RequestResultListener reacts to accept and decline answers.
 */
package app.wallet

import android.animation.ValueAnimator
import android.os.Build
import android.view.animation.AccelerateInterpolator
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import anim.NumberUpdateListener
import app.analytics.EventTracker
import app.config.ActivityCallback
import app.config.BaseBindingDialogFragment
import app.config.BaseSearchActivity
import app.context.ToastHelper
import app.launch.IntentHelper
import app.context.ToastHelper as ErrorReporter
import app.reward.databinding.RewardAmountBinding
import app.reward.dialog.CountMoney
import app.reward.dialog.RemainingChancesDialog
import app.reward.dialog.RewardAmountDialog
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import app.wechat.login.WeChatLoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

class WalletWidgetActivity {
    class CounterFlowCollector(val walletActivity: WalletWidgetActivity) :
        FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            animateCount(value)
        }

        suspend fun animateCount(i: Int) {
            val amountView = walletActivity.binding.amountText
            // An empty view means nothing has been shown yet, so the value is written without
            // animation by dividing the count by the task store's exchange rate.
            if (amountView.text.isEmpty()) {
                amountView.text =
                    (i / TaskManager.instance.taskStore.exchangeRate()).toString()
            } else {
                val text = amountView.text.toString()
                // Removes a decoded substring from the shown text so it can be parsed as a number.
                // toFloat throws NumberFormatException if the rest is not numeric.
                val numberText = if (text.contains(StringDecoder.decode("","").toString())) {
                    text.replace(StringDecoder.decode("","").toString(),
                        StringDecoder.decode("","").toString())
                } else {
                    text
                }
                // Animates from the currently shown number to the amount that CountMoney computes
                // for the new count.
                val animator = ValueAnimator.ofFloat(
                    numberText.toFloat(), CountMoney.toAmount(TaskManager.instance, i)
                )
                // setDuration returns the same animator, so apply sets a 400 ms duration, an
                // accelerating pace and a per-frame listener on it before starting.
                // NumberUpdateListener writes each frame's value into the view using the format.
                animator.setDuration(400).apply {
                    val format = StringDecoder.decode("", "") +
                        StringDecoder.decode("", "") + ""
                    interpolator = AccelerateInterpolator()
                    val l = NumberUpdateListener(amountView, format)
                    addUpdateListener(l)
                    start()
                }
            }
        }
    }

    class ItemsFlowCollector(val walletActivity: WalletWidgetActivity) : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            applySortedItems(value)
        }

        class ScoreComparator : Comparator<WithdrawItem> {
                override fun compare(left: WithdrawItem, right: WithdrawItem): Int {
                    // Orders items by ascending weight. sortedWith is stable, so items with equal
                    // weight keep their input order.
                    return compareValues(left.weight, right.weight)
                }
            }

        suspend fun applySortedItems(list: List<WithdrawItem>) {
            val sortedItems = list.sortedWith(ScoreComparator())
            walletActivity.adapterOf().setData(sortedItems, true)
            // Guards first(), which would throw NoSuchElementException on an empty list. An empty
            // emission clears the adapter but leaves the current selection unchanged.
            if (sortedItems.isNotEmpty()) {
                walletActivity.onWithdrawItem(sortedItems.first())
            }
        }
    }

    class TaskCompletedCoroutine(val taskCompletedMessage: TaskRecord, val walletActivity: WalletWidgetActivity) {
        suspend fun invoke(scope: CoroutineScope) {
            // Only a record whose position equals the decoded key starts the animation. Any other
            // completed task is ignored.
            if (taskCompletedMessage.position == StringDecoder.decode("","")) {
                walletActivity.startCoinAnimation(taskCompletedMessage.reward)
            }
        }
    }

    class ShowDialogCoroutine(val walletActivity: WalletWidgetActivity) {
        suspend fun invoke(scope: CoroutineScope) {
            // Users with a daily count of 7 or more get the reward dialog if logged in and
            // EmpowerFragment otherwise. With a count of 6, for example, RemainingChancesDialog is
            // shown.
            if (UserManager.instance.dailyCount >= 7) {
                if (UserManager.instance.isLoggedIn) {
                    val dialog: BaseBindingDialogFragment<RewardAmountBinding> = RewardAmountDialog()
                    dialog.show(
                        walletActivity.supportFragmentManager,
                        StringDecoder.decode("","")
                    )
                } else {
                    val dialog: EmpowerFragment = EmpowerFragment()
                    // The listener is set before show so that confirm and cancel are handled as
                    // soon as the dialog appears.
                    dialog.listener = ConfirmDialogCallbacks(dialog)

                        dialog.show(
                            walletActivity.supportFragmentManager,
                            StringDecoder.decode("","")
                        )

                }
            } else {
                val fragment = RemainingChancesDialog()

                // ActivityReadyListener is attached before show so it is in place for the dialog's
                // callback.
                fragment.dismissListener = ActivityReadyListener(walletActivity)
                fragment.show(
                    walletActivity.supportFragmentManager,
                    StringDecoder.decode("","")
                )
            }
        }

        class ActivityReadyListener(val walletActivity: WalletWidgetActivity) : ActivityCallback {
            /**
             * The annotation restricts this to Android O and later, so requestPinWidget must not
             * be reached on older versions.
             */
            @RequiresApi(Build.VERSION_CODES.O)
            override fun attach(activity: FragmentActivity) {
                    // The widget pin request is made only when the policy flag is false.
                    if (WalletManager.shared.isPolicyAccepted == false) {

                        walletActivity.requestPinWidget()
                    }
            }
        }

        class ConfirmDialogCallbacks(val fragment : EmpowerFragment) : EmpowerFragment.OnclickEmpowerListener {
            override fun onConfirm() {
                EventTracker.instance.logEvent(StringDecoder.decode("",""))
                // The host activity must be a BaseSearchActivity, or the cast throws
                // ClassCastException.
                WeChatLoginManager.instance.login(fragment.requireActivity() as BaseSearchActivity)
                // dismissAllowingStateLoss lets the dialog close even after the activity has saved
                // its state.
                fragment.dismissAllowingStateLoss()
            }

            override fun cancel() {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    class RequestResultListener(val walletActivity: WalletWidgetActivity) : ActionCallbacks {
        override fun onReview() {
        }

        /**
         * Accept and decline run the same two steps: they launch the app with a decoded referrer
         * and then report through ToastHelper. Review and defer do nothing.
         */
        override fun onAccept() {
            IntentHelper.startAppWithReferrer(walletActivity,StringDecoder.decode("",""))
            ErrorReporter.report("",
                "",ToastHelper.instance)
        }

        override fun onDecline() {
            IntentHelper.startAppWithReferrer(walletActivity,StringDecoder.decode("",""))
            ErrorReporter.report("",
                "",ToastHelper.instance)
        }

        override fun onDefer() {
        }
    }
}
