/*
 * Withdraws the coin adapter's selected wallet item once a shown ad reports its result on
 * CoinWidgetActivity. If the ad fails or no item can be picked, AdShowListener dismisses the
 * activity's primary dialog and reports an error. Otherwise it hands the item to
 * WalletManager.withdrawWalletItem along with a WithdrawResultCallback bound to the same activity.
 * That callback dismisses the dialog and, on success, shows a cash dialog. For a fakeNovice item
 * it also lowers the ad count and posts a TaskRecord and a WalletPlaceholder on the event bus. The
 * callback reads the adapter's selection again, so the item it checks is the one selected when the
 * withdrawal answers.
 */
package app.wallet

import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.context.ToastHelper
import app.context.ToastHelper as ErrorReporter
import app.context.formatAmount
import app.databinding.ActivityCoinWidgetBinding
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import com.app.mobile.ui.core.createCashDialog
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import strings.StringDecoder

/**
 * Exposes the activity's binding property to code outside the class under a function name.
 */
fun CoinWidgetActivity.binding(): ActivityCoinWidgetBinding = binding

/**
 * The failure paths and the withdrawal callback call this before they report or show a result.
 */
fun CoinWidgetActivity.dismissAd() = dismissPrimaryDialog()

class AdShowListener(private val activity: CoinWidgetActivity) : AdEventListener {

    // No withdrawal is attempted after a failed ad; the dialog is closed and an error is reported.
    override fun onAdFailed(adError: AppError) {
        activity.dismissAd()
        ErrorReporter.report("", "", ToastHelper)
    }

    // Closing and clicks need no action here, because only onAdResult starts the withdrawal.
    override fun onAdClosed() {}

    override fun onAdClicked() {}

    override fun onAdResult(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
        EventTracker.trackAdResult(StringDecoder.decode("", ""))
        val adapter = activity.coinAdapter
        // A selectedPosition of -1 means nothing was picked and falls back to the first item.
        // coerceAtLeast(0) turns -1 into 0 for the bounds check. With three items, -1, 0, 1 and 2
        // pass and 3 fails. An empty list fails every position.
        if (adapter.selectedPosition.coerceAtLeast(0) < adapter.items.size) {
            WalletManager.withdrawWalletItem(
                adapter.items[if (adapter.selectedPosition == -1) 0 else adapter.selectedPosition],
                WithdrawResultCallback(activity)
            )
        } else {
            // There is no item to withdraw, so the flow ends the same way as a failed ad.
            EventTracker.trackEvent(StringDecoder.decode("", ""))
            activity.dismissAd()
            ErrorReporter.report("", "", ToastHelper)
        }
    }

    // Receives the outcome of one withdrawal. Every outcome closes the dialog first, and only
    // SUCCESS leads to the cash dialog.
    class WithdrawResultCallback(private val activity: CoinWidgetActivity) : WalletCallback2 {
        override fun onWithdrawResult(withdrawErrorCode: ResultStatus, withdrawItemData: WithdrawItem) {
            EventTracker.trackEvent(StringDecoder.decode("", ""))
            activity.dismissAd()
            if (withdrawErrorCode == ResultStatus.SUCCESS) {
                // The item's cash is divided by the task store's ratio before formatAmount(1). For
                // example, cash 500 with ratio 100 gives 5.
                createCashDialog((withdrawItemData.cash / TaskManager.getTaskStore().getRatio()).formatAmount(1).toString())
                    .show(activity.supportFragmentManager, StringDecoder.decode("", ""))
                val adapter = activity.coinAdapter
                // Uses the same -1-to-first-item rule as onAdResult to find the withdrawn item
                // again.
                if (adapter.items[if (adapter.selectedPosition == -1) 0 else adapter.selectedPosition].fakeNovice) {
                    WalletManager.decrementAdCount()
                    // Each post is keyed by the posted class's name.
                    ServiceLocator.get(EventBus::class.java).post(TaskRecord::class.java.name, TaskRecord("", 0), 0L)
                    ServiceLocator.get(EventBus::class.java).post(WalletPlaceholder::class.java.name, WalletPlaceholder(), 0L)
                }
            } else {
                // Any status other than SUCCESS only reports an error; nothing is shown or posted.
                ErrorReporter.report("", "", ToastHelper)
            }
        }
    }
}
