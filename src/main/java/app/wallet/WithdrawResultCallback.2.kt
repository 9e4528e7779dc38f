/*
 * Completes a withdrawal for RewardActivity. Any status other than SUCCESS just hides loading and
 * reports an error. SUCCESS shows a cash dialog and may also post a TaskRecord event.
 */
package app.wallet

import app.bridge.AppContextHolder
import app.context.formatAmount as formatRounded
import com.app.mobile.ui.core.createCashDialog
import eventbus.EventBus
import eventbus.EventBus as LifecycleScopes
import app.context.ToastHelper as ErrorReporter
import app.reward2.TaskRecord
import strings.StringDecoder
import app.reward.task.TaskManager

class RewardWithdrawResultCallback(
    private val activity: RewardActivity
) : WalletCallback2 {

    override fun onWithdrawResult(withdrawErrorCode: ResultStatus, withdrawItemData: WithdrawItem) {
        if (withdrawErrorCode == ResultStatus.SUCCESS) {
            activity.hideLoading()
            // The shown amount is cash divided by the task store ratio, so cash 500 with ratio 100
            // passes 5 to formatRounded(1).
            val blindBox = createCashDialog(
                (withdrawItemData.cash / TaskManager.instance.taskStore.ratio).formatRounded(1).toString()
            )
            blindBox.show(
                activity.supportFragmentManager,
                StringDecoder.decode("", "")
            )

            // Indexing relies on WithdrawRewardCallback having checked currentIndex, and
            // fakeNovice items also lower the ad count and broadcast a TaskRecord.
            if (activity.adapter.items[activity.adapter.currentIndex].fakeNovice) {
                WalletManager.shared.decrementAdCount()
                val record = TaskRecord("", 0)
                val eventBus = LifecycleScopes.instance.get(EventBus::class.java)
                val name = TaskRecord::class.java.name
                eventBus.post(name, record, 0L)
            }
        } else {
            activity.hideLoading()
            ErrorReporter.report("", "", AppContextHolder.context)
        }
    }
}
