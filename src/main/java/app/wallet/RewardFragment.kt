/*
 * Drives a rewarded-ad and withdrawal screen from callbacks that reach into the enclosing fragment
 * for requireActivity, binding, adapter and request-cancel helpers. Flow collectors adjust the
 * window when a flag arrives, or sort withdrawal items by weight, hand them to the adapter and
 * pick the first one. When an ad loads, AdLoadCallback shows it in the binding's ad container with
 * a RewardAdListener. On a reward result, that listener checks the IDs, cancels the host request,
 * shows a hint, reports the task and starts another ad load. The dialog listeners record an event,
 * start login and dismiss the dialog.
 */
package app.wallet

import ads.error.AppError as AdError
import ad.manager.AdLoadListener
import app.analytics.EventTracker
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import app.bridge.AppContextHolder
import app.model.AdEvent
import app.reward.dialog.AdRequestHelper
import app.reward.task.TaskManager
import app.wechat.login.WeChatLoginManager
import app.config.ActivityCallback
import app.config.BaseSearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import message.TaskCompletedMessage
import app.context.ToastHelper as ErrorReporter
import eventbus.EventBus
import eventbus.EventBus as ServiceRegistry
import strings.StringDecoder
import app.window.WindowHelper

class RewardFragment {

    inner class BooleanCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleFlag(value)
        }

        /**
         * Only a true flag changes the window option, always passing -1; false leaves the window
         * as it is.
         */
        suspend fun handleFlag(flag: Boolean) {
            if (flag) {
                WindowHelper.applyWindowOption(requireActivity(), -1)
            }
        }
    }

    inner class SortedListCollector : FlowCollector<List<WithdrawItem>> {
        override suspend fun emit(value: List<WithdrawItem>) {
            handleSortedList(value)
        }

        /**
         * The sort is stable, so items with equal weight keep their incoming order. For weights
         * [3, 1, 2] the adapter gets [1, 2, 3] and the weight-1 item is selected. An empty list
         * still replaces the adapter items, but nothing is selected.
         */
        suspend fun handleSortedList(list: List<WithdrawItem>) {
            val sorted = list.sortedWith(ItemComparator())
            adapter.setItems(sorted, true)
            if (sorted.isNotEmpty()) {
                onWithdrawItem(sorted.first())
            }
        }
    }

    /**
     * Orders items by ascending weight, using compareValues on the two weights.
     */
    class ItemComparator : Comparator<WithdrawItem> {
        override fun compare(o1: WithdrawItem, o2: WithdrawItem): Int {
            return compareValues(o1.weight, o2.weight)
        }
    }

    /**
     * On confirm, the host activity must be a BaseSearchActivity, or the cast throws before the
     * dialog is dismissed. Dismissing with state loss allowed avoids a failure if state was
     * already saved. Cancel only dismisses.
     */
    class PermissionDialogListener(
        private val dialog: EmpowerFragment
    ) : EmpowerFragment.OnclickEmpowerListener {
        override fun onConfirm() {
            EventTracker.instance.trackEvent(
                StringDecoder.decode("", "")
            )
            WeChatLoginManager.instance.login(dialog.requireActivity() as BaseSearchActivity)
            dialog.dismissAllowingStateLoss()
        }
        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Does the same as PermissionDialogListener: track, log in and dismiss on confirm, and only
     * dismiss on cancel.
     */
    class ConfirmDialogListener(
        private val dialog: EmpowerFragment
    ) : EmpowerFragment.OnclickEmpowerListener {
        override fun onConfirm() {
            EventTracker.instance.trackEvent(
                StringDecoder.decode("", "")
            )
            WeChatLoginManager.instance.login(dialog.requireActivity() as BaseSearchActivity)
            dialog.dismissAllowingStateLoss()
        }
        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    inner class RewardAdListener : AdEventListener {
        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // uuid, adId and requestId go through ParamChecker before any reward work runs.
            ParamChecker.checkParams(
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId
            )
            requestHostCancel()
            showHintText(StringDecoder.decode("", ""))
            // The AdEvent carries slot, platform, price and activity time, so the report holds the
            // full ad outcome.
            TaskManager.instance.reportTask(
                StringDecoder.decode("", ""),
                AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
            )
            val placeholder = WalletPlaceholder()
            val eventBus = ServiceRegistry.instance.get(EventBus::class.java)
            val name = WalletPlaceholder::class.java.name
            // Starts a new ad load using the WalletPlaceholder class name for both name arguments,
            // the EventBus taken from the registry, and 0L.
            AdRequestHelper.loadAd(
                "",
                "",
                name,
                eventBus,
                name,
                placeholder,
                0L
            )
        }

        /**
         * Failure only toasts; closing and clicking do nothing.
         */
        override fun onAdFailed(adError: AdError) {
            ErrorReporter.toast("", "", AppContextHolder.instance)
        }

        override fun onAdClosed() {
        }

        override fun onAdClicked() {
        }
    }

    inner class AdLoadCallback : AdLoadListener {
        override fun onAdLoaded(adFlyweight: LoadedAd) {
            // The pending host request is cancelled before showing, and each show gets a new
            // RewardAdListener.
            requestHostCancel()
            val activity = requireActivity()
            val container = binding.adContainer
            adFlyweight.show(activity, container, RewardAdListener())
        }

        override fun onAdFailed() {
            // Unlike onAdLoaded, this toasts first and then cancels the host request.
            ErrorReporter.toast("", "", AppContextHolder.instance)
            requestHostCancel()
        }
    }

    // Coroutine body run for a task-completed message; only the matching type is handled.
    fun taskCompletedAction(taskCompletedMessage: TaskCompletedMessage): suspend CoroutineScope.() -> Unit = {
        if (taskCompletedMessage.type == StringDecoder.decode("", "")) {
            // Only messages whose type matches get their content applied as a reward; all others
            // are ignored.
            applyTaskReward(taskCompletedMessage.content)
        }
    }

    inner class ApiLevelCallback : ActivityCallback {
        /**
         * Needs API 26 or higher, and asks to pin a widget only while the policy is not yet
         * accepted.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        override fun attach(activity: FragmentActivity) {
            if (!WalletManager.shared.isPolicyAccepted()) {
                requestPinWidget()
            }
        }
    }

}
