/*
 * Gates a wallet withdrawal behind an ad. The ad-load callback shows the loaded ad, and the ad's
 * result callback withdraws the wallet item at the adapter's current position. The withdrawal
 * callback then reports the outcome. Each nested class keeps the activity and reads its binding,
 * adapter and dismissWithdrawDialog, so the adapter position has to stay on the chosen item until
 * the withdrawal result arrives. Every failure branch dismisses the withdraw dialog and shows a
 * toast.
 */
package app.wallet

import ad.manager.AdLoadListener
import ads.error.AppError
import androidx.fragment.app.FragmentActivity
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.analytics.EventTracker as Analytics
import app.context.ToastHelper
import app.context.formatCash
import eventbus.EventBus
import eventbus.EventBus as EventBusCore
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import app.context.showToast as show
import com.app.mobile.ui.core.createCashDialog
import strings.Strings

internal class WalletWidgetActivity : FragmentActivity() {

    private class AdShowCallback(
        private val walletActivity: app.wallet.WalletWidgetActivity
    ) : AdLoadListener {
        /**
         * Shows the ad in the activity's ad container and passes its events to
         * WithdrawAdEventListener, which starts the withdrawal.
         */
        override fun onAdLoaded(adFlyweight: LoadedAd) {
            Analytics.trackOutcome(Strings.decode("", ""))
            adFlyweight.show(
                walletActivity,
                walletActivity.binding.adContainer,
                WithdrawAdEventListener(walletActivity)
            )
        }

        override fun onAdFailed() {
            Analytics.trackOutcome(Strings.decode("", ""))
            walletActivity.dismissWithdrawDialog()
            show("",
                "",
                ToastHelper
            )
        }
    }

    private class WithdrawAdEventListener(
        private val walletActivity: app.wallet.WalletWidgetActivity
    ) : AdEventListener {
        /**
         * The ad metadata parameters are not read here; only the adapter's current position
         * decides what is withdrawn.
         */
        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            Analytics.trackAction(Strings.decode("", ""))
            // A position at or past the item count, for example position 3 with 3 items, has no
            // item to withdraw, so the flow ends with the dialog dismissed and a toast instead of
            // an index error.
            if (walletActivity.adapter.position >= walletActivity.adapter.items.size) {
                Analytics.trackEvent(Strings.decode("", ""))
                walletActivity.dismissWithdrawDialog()
                show("",
                    "",
                    ToastHelper
                )
                return
            }
            val item = walletActivity.adapter.items[walletActivity.adapter.position]
            WalletManager.shared.withdrawWalletItem(
                item,
                WithdrawResultHandler(walletActivity)
            )
        }

        override fun onAdFailed(adError: AppError) {
            walletActivity.dismissWithdrawDialog()
            show("",
                "",
                ToastHelper
            )
        }

        override fun onAdClicked() {}

        override fun onAdClosed() {}
    }

    private class WithdrawResultHandler(
        private val walletActivity: app.wallet.WalletWidgetActivity
    ) : app.wallet.WalletCallback2 {
        override fun onWithdrawResult(withdrawErrorCode: ResultStatus, withdrawItemData: app.wallet.WithdrawItem) {
            Analytics.trackEvent(Strings.decode("", ""))

            if (withdrawErrorCode == ResultStatus.SUCCESS) {
                walletActivity.dismissWithdrawDialog()
                val activity: FragmentActivity? = walletActivity
                if (activity != null) {
                    // Cash is divided by the task store's ratio before formatting, so cash 5000
                    // with ratio 1000 shows 5 formatted by formatCash.
                    val ratio = TaskManager.instance.taskStore.ratio
                    val displayAmount = "${(withdrawItemData.cash / ratio).formatCash()}"
                    val dialog = createCashDialog(displayAmount)
                    dialog.show(
                        activity.supportFragmentManager,
                        Strings.decode("", "")
                    )
                }
                // Only for items flagged fakeNovice, a successful withdrawal also lowers the
                // wallet's ad count and posts a TaskRecord and a WalletEvent, each keyed by its
                // class name.
                if (walletActivity.adapter.items[walletActivity.adapter.position].fakeNovice) {
                    WalletManager.shared.decrementAdCount()
                    val taskRecord = TaskRecord("", 0)
                    val eventBus = EventBus.instance
                    eventBus.get(EventBusCore::class.java)
                        .postEvent(TaskRecord::class.java.name, taskRecord, 0L)
                    val walletEvent = WalletEvent()
                    eventBus.get(EventBusCore::class.java)
                        .postEvent(WalletEvent::class.java.name, walletEvent, 0L)
                }
            } else {
                // Any status other than SUCCESS is tracked, then handled like an ad failure.
                Analytics.trackEvent(Strings.decode("", ""))
                walletActivity.dismissWithdrawDialog()
                show("",
                    "",
                    ToastHelper
                )
            }
        }
    }
}
