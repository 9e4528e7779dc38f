/*
 * Finishes a withdrawal for CoinRewardFragment, and each outcome records a completion event and
 * calls requestHostConfirm. On success it shows a cash dialog with the amount. For a fakeNovice
 * item it also lowers the wallet's ad count and posts a TaskRecord and a WalletPlaceholder through
 * the event bus. On failure it shows an error toast.
 */
package app.wallet

import androidx.fragment.app.FragmentActivity
import app.analytics.EventTracker
import eventbus.EventBus as EventPostHelper
import app.context.ToastHelper
import app.context.formatAmount
import app.context.ToastHelper as ErrorReporter
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import eventbus.EventBus as EventDispatcher
import eventbus.EventBus as ServiceLocator
import com.app.mobile.ui.core.createCashDialog
import strings.StringDecoder

class WithdrawResultCallback(private val fragment: CoinRewardFragment) : WalletCallback2 {

    override fun onWithdrawResult(withdrawErrorCode: ResultStatus, withdrawItemData: WithdrawItem) {
        EventTracker.instance.trackCompletion(StringDecoder.decode("", ""))
        if (withdrawErrorCode == ResultStatus.SUCCESS) {
            fragment.requestHostConfirm()
            val activity: FragmentActivity? = fragment.requireActivity()
            if (activity != null) {
                val ratio = TaskManager.instance.taskStore.ratio
                // The amount is cash divided by the task store ratio before it is formatted; cash
                // 500 with ratio 100 formats a value of 5.
                val cashDialog = createCashDialog(formatAmount(withdrawItemData.cash / ratio).toString())
                activity.supportFragmentManager.let { fm ->
                    cashDialog.show(fm, StringDecoder.decode("", ""))
                }
            }
            // This reads the selected item again by currentIndex rather than using
            // withdrawItemData, so it relies on the index not changing while the withdrawal runs.
            val item = fragment.coinAdapter.items[fragment.coinAdapter.currentIndex]
            if (item.fakeNovice) {
                WalletManager.shared.decrementAdCount()
                val taskRecord = TaskRecord("", 0)
                val serviceLocator = ServiceLocator.DefaultInstance
                serviceLocator.get(EventDispatcher::class.java)
                    .post(TaskRecord::class.java.name, taskRecord, 0L)
                val placeholder = WalletPlaceholder()
                val dispatcher = serviceLocator.get(EventDispatcher::class.java)
                val name = WalletPlaceholder::class.java.name
                EventPostHelper.post("", "", name, dispatcher, name, placeholder, 0L)
            }
        } else {
            EventTracker.instance.trackCompletion(StringDecoder.decode("", ""))
            fragment.requestHostConfirm()
            ErrorReporter.showError("", "", ToastHelper.instance)
        }
    }
}
