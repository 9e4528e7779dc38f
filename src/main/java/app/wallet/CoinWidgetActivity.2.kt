/*
 * Runs a wallet screen whose coin list lives in coinAdapter and whose ad and authorization flows
 * are handled by three nested listeners. Each listener holds the activity or fragment it acts on.
 * AdShowCallback reports a finished reward ad as a task and broadcasts a wallet update.
 * WithdrawAdListener starts a withdrawal of the selected coin item once its ad result arrives, and
 * WithdrawResultCallback shows a cash dialog on success. EmpowerListener answers the authorization
 * prompt by starting WeChat login or simply dismissing it.
 */
package app.wallet

import ad.manager.AdSlotManager
import ads.error.AppError
import app.adlog.AdEventLogger
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.config.BaseSearchActivity
import app.context.AppContext
import app.context.roundDouble
import app.databinding.CoinWidgetBinding
import app.model.AdEvent
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import app.context.ToastHelper
import app.analytics.EventTracker
import app.wechat.login.WeChatLoginManager
import androidx.fragment.app.FragmentActivity
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCashDialog
import strings.Strings

class CoinWidgetActivity : BaseBindingActivity<CoinWidgetBinding>() {

    /**
     * Listeners read selectedIndex and data from this adapter, so the list must be filled before a
     * withdrawal ad finishes.
     */
    private val coinAdapter = CoinAdapter()

    /**
     * Handles the reward ad, hiding loading on failure and reloading the slot once the ad closes.
     */
    private class AdShowCallback(
        private val activity: CoinWidgetActivity
    ) : AdEventListener {
        override fun onAdFailed(adError: AppError) {
            activity.hideLoading()
            ToastHelper.show("", "", AppContext)
        }

        override fun onAdClosed() {
            // Requests the next ad for slot 1040, sized from the wallet_ad_size dimension, so a
            // later show has an ad ready.
            AdSlotManager.getLazyInstance().loadAd(
                1040,
                AdEventLogger.forActivity(activity),
                activity.resources.getDimension(R.dimen.wallet_ad_size).toInt()
            )
        }

        override fun onAdClicked() {}

        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            ParamChecker.checkParams(
                "", "", uuid, "",
                "", adId, "",
                "", requestId
            )
            // Reports the task with an AdEvent built from the callback values, then posts a
            // WalletUpdateEvent keyed by its class name with zero delay so subscribers refresh
            // balances.
            activity.showMessage(Strings.decode("", ""))
            // 奖励发放成功后，触发广告任务上报
            TaskManager.instance.reportTask(
                Strings.decode("", ""),
                AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
            )
            val updateEvent = WalletUpdateEvent()
            ServiceLocator.DefaultInstance
                .get(EventBus::class.java)
                .post(WalletUpdateEvent::class.java.name, updateEvent, 0L)
        }
    }

    /**
     * Gates a withdrawal behind an ad, and any ad failure ends the withdrawal flow through
     * onWithdrawFinished.
     */
    private class WithdrawAdListener(
        private val activity: CoinWidgetActivity
    ) : AdEventListener {

        override fun onAdFailed(adError: AppError) {
            activity.onWithdrawFinished()
            ToastHelper.show("", "", AppContext)
        }

        override fun onAdClosed() {}

        override fun onAdClicked() {}

        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            ParamChecker.checkParams(
                "", "", uuid, "",
                "", adId, "",
                "", requestId
            )
            val eventTracker = EventTracker
            eventTracker.trackAdResult(Strings.decode("", ""))
            // A selectedIndex of -1 means nothing is chosen and falls back to item 0; for example,
            // -1 with three items withdraws item 0, while an empty list takes the else branch.
            if (activity.coinAdapter.selectedIndex.coerceAtLeast(0) < activity.coinAdapter.data.size) {
                WalletManager.shared.withdrawWalletItem(
                    activity.coinAdapter.data[if (activity.coinAdapter.selectedIndex == -1) 0 else activity.coinAdapter.selectedIndex],
                    WithdrawResultCallback(activity)
                )
            } else {
                eventTracker.trackWithdraw(Strings.decode("", ""))
                activity.onWithdrawFinished()
                ToastHelper.show("", "", AppContext)
            }
        }

        /**
         * Receives WalletManager's withdrawal outcome; only SUCCESS shows the dialog and updates
         * counters.
         */
        private class WithdrawResultCallback(
            private val activity: CoinWidgetActivity
        ) : WalletCallback2 {
            override fun onWithdrawResult(
                withdrawErrorCode: ResultStatus,
                withdrawItemData: WithdrawItem
            ) {
                val eventTracker = EventTracker
                eventTracker.trackWithdraw(Strings.decode("", ""))
                if (withdrawErrorCode == ResultStatus.SUCCESS) {
                    activity.onWithdrawFinished()
                    val fragmentActivity: FragmentActivity? = activity
                    if (fragmentActivity != null) {
                        // Converts the withdrawn cash by the task store's ratio before display,
                        // e.g. cash 5000 with ratio 10000 gives 0.5, passed through roundDouble
                        // with 1.
                        createCashDialog(
                            roundDouble(withdrawItemData.cash / TaskManager.instance.taskStore.convertRatio(), 1).toString()
                        )
                            .show(fragmentActivity.supportFragmentManager, Strings.decode("", ""))
                    }

                    // Recomputes the index with the same -1 to 0 rule used before the withdrawal
                    // started.
                    val index =
                        if (activity.coinAdapter.selectedIndex == -1) 0 else activity.coinAdapter.selectedIndex
                    val wallet = activity.coinAdapter.data[index]
                    // For fakeNovice items the ad count is decremented and both a TaskRecord and a
                    // WalletUpdateEvent are posted so task and wallet views refresh.
                    if (wallet.fakeNovice) {
                        WalletManager.shared.decrementAdCount()
                        val taskRecord = TaskRecord("", 0)
                        val locator = ServiceLocator.DefaultInstance
                        locator
                            .get(EventBus::class.java)
                            .post(TaskRecord::class.java.name, taskRecord, 0L)
                        val updateEvent = WalletUpdateEvent()
                        locator
                            .get(EventBus::class.java)
                            .post(WalletUpdateEvent::class.java.name, updateEvent, 0L)
                    }
                } else {
                    // Failure codes are tracked, end the withdrawal flow and show a toast.
                    eventTracker.trackWithdraw(Strings.decode("", ""))
                    activity.onWithdrawFinished()
                    ToastHelper.show("", "", AppContext)
                }
            }
        }
    }

    /**
     * Answers the authorization fragment's two buttons and always dismisses it with state loss
     * allowed.
     */
    private class EmpowerListener(private val fragment: EmpowerFragment) : EmpowerFragment.OnclickEmpowerListener {

        override fun onConfirm() {
            // 允许授权
            EventTracker.trackScreenView(Strings.decode("", ""))
            // The cast requires the fragment's host activity to be a BaseSearchActivity, otherwise
            // it throws.
            WeChatLoginManager.login(fragment.requireActivity() as BaseSearchActivity)
            fragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            // 关闭
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Supplies the inflater lambda the base activity uses to create the view binding.
     */
    override fun bindingProvider(): () -> CoinWidgetBinding = { CoinWidgetBinding.inflate(layoutInflater) }
}
