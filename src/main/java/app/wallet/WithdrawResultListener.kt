/*
 * Handles a withdrawal result for WalletActivity by logging an event and calling
 * onWithdrawFinished on both outcomes. On success it shows the converted cash amount, and on
 * failure it reports an error.
 */
package app.wallet

import app.analytics.EventTracker
import app.bridge.AppContextHolder
import app.context.roundDouble
import app.context.ToastHelper as ErrorReporter
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import com.app.mobile.ui.core.createCashDialog
import strings.StringDecoder

class WithdrawResultListener(
  private val activity: WalletActivity
) : WalletCallback2 {
  override fun onWithdrawResult(
    withdrawErrorCode: ResultStatus,
    withdrawItemData: WithdrawItem
  ) {
    EventTracker.logEvent(StringDecoder.decode("", ""))
    if (withdrawErrorCode == ResultStatus.SUCCESS) {
      activity.onWithdrawFinished()
      // Divides cash by the task store's ratio before roundDouble(1); for example, cash 300 with
      // ratio 100 gives 3.
      createCashDialog(withdrawItemData.cash.div(TaskManager.getTaskStore().ratio)
        .roundDouble(1).toString())
        .show(activity.supportFragmentManager, StringDecoder.decode("", ""))
      // The extra steps run only when the selected item is flagged fakeNovice: the ad count drops
      // and two events are posted.
      if (activity.adapter.items[activity.adapter.selectedIndex].fakeNovice) {
        WalletManager.decrementAdCount()
        val record = TaskRecord("", 0)
        // Each event is posted under its class name with 0L as the last argument.
        ServiceLocator.get(EventBus::class.java)
          .post(TaskRecord::class.java.name, record, 0L)
        val placeholder = WalletPlaceholder()
        ServiceLocator.get(EventBus::class.java)
          .post(WalletPlaceholder::class.java.name, placeholder, 0L)
      }
    } else {
      EventTracker.logEvent(StringDecoder.decode("", ""))
      activity.onWithdrawFinished()
      ErrorReporter.report("", "", AppContextHolder)
    }
  }
}
