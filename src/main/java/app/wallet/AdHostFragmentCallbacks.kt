/*
 * Callbacks that act on behalf of a withdrawal host fragment. One reacts to a withdrawal result
 * with a timed dialog or a toast, and another opens an ad dialog when few ad views remain. Two ad
 * callbacks either show the coin dialog or report a rewarded task and load the next ad, and a last
 * one starts WeChat login from a consent dialog. Each callback holds the fragment it acts on and
 * calls into its adapter, loading state or dialogs. Several of them read or change the shared
 * WalletManager.shared counters and balance.
 */
package app.wallet

import ad.manager.AdSlotManager
import androidx.fragment.app.FragmentActivity
import app.ads2.AdEventListener as AdEventCallback
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.config.ActivityCallback
import app.config.BaseBindingFragment as BaseFragment
import app.config.BaseSearchActivity
import app.bridge.AppContextHolder
import app.context.formatAmount
import ads.error.AppError
import app.context.AppUtils as AdEventLogger
import app.model.AdEvent
import app.reward.dialog.AdRequestHelper
import app.reward.task.TaskManager
import app.wallet.CoinEvent
import app.wallet.CoinWithdrawFragment as AdHostFragment
import app.wallet.WalletPlaceholder as WithdrawItemCallback
import eventbus.EventBus
import eventbus.EventBus as ServiceRegistry
import app.context.ToastHelper
import app.wechat.login.WeChatLoginManager
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.adChannel
import com.app.mobile.ui.core.createTimedDialog
import strings.Strings

class HostWithdrawResultListener(val host: AdHostFragment) : WalletCallback2 {
    override fun onWithdrawResult(withdrawErrorCode: ResultStatus, withdrawItemData: WithdrawItem) {
        EventTracker.instance.logEvent(Strings.decrypt("", ""))
        if (withdrawErrorCode == ResultStatus.SUCCESS) {
            host.hideLoading()
            // requireActivity throws when the fragment is detached, so the dialog is only built
            // and shown while an activity is present.
            if (host.activity != null) {
                // The shown amount is cash divided by the task store ratio before formatting: cash
                // 300 with ratio 100 gives 3.
                val dialog = createTimedDialog(
                    (withdrawItemData.cash / TaskManager.instance.getTaskStore().getRatio())
                        .formatAmount(1)
                        .toString()
                )
                dialog.show(host.requireActivity().supportFragmentManager, Strings.decrypt("", ""))
            }
            // A selected position of -1 means nothing is selected, so the first item is used
            val i = host.adapter.selectedPosition
            // The adapter list must not be empty, since index 0 is read when nothing is selected.
            // A fakeNovice item lowers the ad count, records a CoinEvent and loads another ad.
            if (host.adapter.items[if (i == -1) 0 else i].fakeNovice) {
                WalletManager.shared.decrementAdCount()
                val event = CoinEvent("", 0)
                val registry = ServiceRegistry.instance
                registry.get(EventBus::class.java)
                    .trackRecord(CoinEvent::class.java.name, event, 0L)
                val callback = WithdrawItemCallback()
                val eventBus = registry.get(EventBus::class.java)
                val name = WithdrawItemCallback::class.java.name
                AdRequestHelper.loadAd("", "", name, eventBus, name, callback, 0L)
            }
        } else {
            // The failure path logs its own event, clears the loading state and shows a toast
            // instead of a dialog.
            EventTracker.instance.logEvent(Strings.decrypt("", ""))
            host.hideLoading()
            ToastHelper.toast("", "", AppContextHolder.instance)
        }
    }
}

class PromptDialogListener(val fragment: BaseFragment<*>, val host: AdHostFragment) : ActivityCallback {

    override fun attach(activity: FragmentActivity) {
        // The dialog opens only below five remaining views: 4 remaining shows it, 5 does not.
        if (WalletManager.shared.getRemainingAdViews() < 5) {
            val dialog = AdFragment().withMode(2)
            dialog.setListener(DialogDismissListener(host, dialog))
            dialog.show(fragment.requireActivity().supportFragmentManager, Strings.decrypt("", ""))
        }
    }
}

class HostShowAdCallback(val host: AdHostFragment, val skipCheck: Boolean) : AdEventCallback {
    override fun onAdClicked() {}

    override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)

        // With skipCheck set, the channel and balance checks are skipped and the coin dialog
        // always follows the parameter check.
        if (!skipCheck) {
            if (adChannel != Strings.decrypt("", "")) {
                return
            }
            // Only continue while the balance is still below the first item's coins
            val achievedCoins = WalletManager.shared.firstWalletItem?.coin ?: return
            val currentBalance = WalletManager.shared.walletBalance.value.toInt()
            // With a first item worth 1000 coins, a balance of 999 reaches the dialog and a
            // balance of 1000 returns. A missing first item also returns early.
            if (currentBalance >= achievedCoins) {
                return
            }
        }
        host.showCoinDialog()
    }

    override fun onAdFailed(adError: AppError) {
    }

    override fun onAdClosed() {
        // Dismissing with state loss allowed keeps this from failing after the host has saved its
        // state.
        host.adFragment.dismissAllowingStateLoss()
    }
}

class HostRewardAdCallback(val host: AdHostFragment, val activity: FragmentActivity) : AdEventCallback {

    override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
        host.showToast(Strings.decrypt("", ""))
        // The reported AdEvent copies the result fields except requestId. A new ad load then
        // starts right after the reward.
        TaskManager.instance.reportTask(Strings.decrypt("", ""), AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
        val callback = WithdrawItemCallback()
        val eventBus = ServiceRegistry.instance.get(EventBus::class.java)
        val name = WithdrawItemCallback::class.java.name
        AdRequestHelper.loadAd("", "", name, eventBus, name, callback, 0L)
    }

    override fun onAdClicked() {
    }

    override fun onAdFailed(adError: AppError) {
        // The host handles the failure first, then a toast is shown.
        host.handleAdFailure()
        ToastHelper.toast("", "", AppContextHolder.instance)
    }

    override fun onAdClosed() {
        // Closing loads slot 1040, sized to the screen width and a height taken from a dimension
        // resource.
        AdSlotManager.lazyInstance.loadAdWithDefaults(1040, AdEventLogger.getScreenWidth(activity),
            host.resources.getDimension(R.dimen.DvDvv542vv1).toInt())
    }
}

class DialogActionListener(val fragment: EmpowerFragment) : EmpowerFragment.OnclickEmpowerListener {
    override fun onConfirm() {
        EventTracker.instance.trackEvent(Strings.decrypt("", ""))
        // The host activity must be a BaseSearchActivity, or this cast throws. The dialog is
        // dismissed after login starts, just as on cancel.
        WeChatLoginManager.instance.login(fragment.requireActivity() as BaseSearchActivity)
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.dismissAllowingStateLoss()
    }
}
