/*
 * Connects consent choices, counter and withdraw-list flows, login dialogs and ad loading to one
 * host fragment. Integers from a flow become the counter text, either written directly or animated
 * from the shown number. Withdraw lists are sorted by id and handed to the adapter, and may
 * trigger one automatic withdrawal. Cancelling the confirm dialog opens a retain dialog, and
 * cancelling that turns auto-withdraw off. Ad callbacks show the ad, report the task on a result
 * and request the next ad. WalletManager.shared holds the consent and auto-withdraw flags.
 */
package app.wallet

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import ad.manager.AdLoadListener
import ads.error.AppError
import anim.NumberUpdateListener
import JallaRo.ActionCallbacks
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import app.config.BaseSearchActivity
import app.launch.IntentHelper
import eventbus.EventBus as EventCoordinator
import eventbus.EventBus as ServiceLocator
import app.model.AdEvent
import app.context.ToastHelper as ErrorReporter
import app.reward.dialog.AdRequestHelper
import app.reward.dialog.ProgressCalculator
import app.reward.task.TaskManager
import app.context.ToastHelper as XToastHelper
import app.analytics.EventTracker
import app.wechat.login.WeChatLoginManager
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

class  AdFragment {

    /**
     * Accept and decline both report and restart with a referrer; they differ only in the
     * policyAccepted value stored. Review and defer do nothing.
     */
    class ConsentAcceptListener(private val host: AdFragment) : ActionCallbacks {

       public override fun onAccept() {
            ErrorReporter.report("", "", XToastHelper.instance)
            IntentHelper.startAppWithReferrer(fragment = host, referrerPrefix = StringDecoder.decode(fileName = "", key = ""))
            val manager = WalletManager.shared
            manager.policyAccepted = true
        }

        public override fun onDecline() {
            ErrorReporter.report("", "", XToastHelper.instance)
            IntentHelper.startAppWithReferrer(fragment = host, referrerPrefix = StringDecoder.decode(fileName = "", key = ""))
            val manager = WalletManager.shared
            manager.policyAccepted = false
        }

        public override fun onReview() {
        }

        public override fun onDefer() {
        }
    }


    class CounterTextCollector(private val fragment: AdFragment) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            val text = fragment.binding.counterText
            // An empty counter means there is nothing to animate from, so the first value is shown
            // at once, divided by the configured reward rate.
            if (text.text.isEmpty()) {
                text.text = (value / TaskManager.instance.taskConfig.rewardRate).toString()
            } else {
                val currentTextView = fragment.binding.counterText
                // A decoded substring is replaced before parsing, because the remaining text must
                // parse as a float for the animation start value.
                val current = currentTextView.text.toString().let {
                    if (it.contains(StringDecoder.decode(fileName = "", key = ""))) {
                        it.replace(oldValue = StringDecoder.decode(fileName = "", key = ""), newValue = StringDecoder.decode(fileName = "", key = ""))
                    } else {
                        it
                    }
                }
                // Animates over 400 ms, with acceleration, from the displayed number to the target
                // computed by ProgressCalculator. Each frame is written to the same view with the
                // unit suffix.
                ValueAnimator.ofFloat(current.toFloat(), ProgressCalculator.calculate(TaskManager.instance, value)).setDuration(400L)
                    .apply {
                        val appendString = ""
                        val unit = StringDecoder.decode(fileName = "", key = "") + StringDecoder.decode(fileName = "", key = "") + appendString
                        interpolator = AccelerateInterpolator()
                        addUpdateListener(NumberUpdateListener(currentTextView, unit))
                        start()
                    }
            }
        }
    }

    class SortedItemsCollector(private val fragment: AdFragment) : FlowCollector<List<WithdrawItem>> {

        override suspend fun emit(value: List<WithdrawItem>) {
            // Sorting ascending by id fixes the adapter order and which item counts as first.
            // sortedBy is stable, so equal ids keep their input order.
            val sortedItems = value.sortedBy { it.id }
            fragment.apiListAdapter.submitList(sortedItems, true)
            val manager = WalletManager.shared
            // Auto-withdraw fires at most once per enabled flag: it uses the lowest-id item, then
            // disables the flag even when the list was empty.
            if (manager.isAutoWithdrawEnabled) {
                if (sortedItems.isNotEmpty()) {
                    fragment.onWithdrawItem(item = sortedItems.first())
                }
                manager.disableAutoWithdraw()
            }
        }
    }

    class ConfirmDialogCallback(
        private val dialog: EmpowerFragment,
        private val fragment: AdFragment
    ) : EmpowerFragment.OnclickEmpowerListener {

        /**
         * Tracks the click, then starts WeChat login. The `as` cast throws ClassCastException if
         * the host activity is not a BaseSearchActivity.
         */
        public override fun onConfirm() {
            EventTracker.instance.trackButtonClick(StringDecoder.decode(fileName = "", key = ""))
            val manager = WeChatLoginManager.instance
            manager.login(activity = dialog.requireActivity() as BaseSearchActivity)
            val result = dialog.dismissAllowingStateLoss()
            result
        }

        public override fun cancel() {
            dialog.dismissAllowingStateLoss()
            // Declining does not end the flow: the confirm dialog is replaced by a type 1 retain
            // dialog, shown through the fragment's supportFragmentManager.
            val retainDialog = RetainDialogFragment().setDialogType(1)
            retainDialog.setOnRetainClickListener(RetainDialogCallback(retainDialog, fragment))
            val supportFragmentManager = fragment.supportFragmentManager
            retainDialog.show(supportFragmentManager, StringDecoder.decode(fileName = "", key = ""))
        }

        /**
         * The retain dialog's confirm tries the login again. Its cancel switches auto-withdraw off
         * before dismissing, so no automatic withdrawal follows the refusal.
         */
        class RetainDialogCallback(
            private val dialog: RetainDialogFragment,
            private val fragment: AdFragment
        ) : RetainDialogFragment.OnRetainClickListener {

            public override fun onConfirm() {
                val manager = WeChatLoginManager.instance
                manager.login(activity = dialog.requireActivity() as BaseSearchActivity)
                dialog.dismissAllowingStateLoss()
            }

            public override fun cancel() {
                fragment.setAutoWithdraw(false)
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    class AdFlyweightCallback(private val fragment: AdFragment) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            // The loading indicator is cleared before the ad is drawn into adContainer.
            fragment.hideLoading()
            adFlyweight.showAd(fragment, fragment.binding.adContainer, object : AdEventListener {
                override fun onAdClicked() {
                }

                override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                    // After the parameter check, the loading indicator is replaced by a message.
                    // The task is reported with an AdEvent built from the result fields, and the
                    // next ad is requested at once, using the WalletPlaceholder class name as both
                    // flowId and sourceLabel.
                    ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                    fragment.hideLoading()
                    fragment.showLoading(StringDecoder.decode(fileName = "", key = ""))
                    val event = AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                    TaskManager.instance.reportTask(taskId = StringDecoder.decode(fileName = "", key = ""), ad = event)
                    val errorReporter = WalletPlaceholder()
                    val coordinator = ServiceLocator.get(clazz = EventCoordinator::class.java)
                    val flowId = WalletPlaceholder::class.java.name
                    AdRequestHelper.loadAd(demandId = "", adType = "", flowId = flowId, coordinator = coordinator, sourceLabel = flowId, listener = errorReporter, delayMillis = 0L)
                }

                override fun onAdFailed(error: AppError) {
                    ErrorReporter.report("", "", XToastHelper.instance)
                }

                override fun onAdClosed() {
                }
            })
        }

        /**
         * A load failure reports the error and clears loading; no new load is requested here.
         */
        override fun onAdFailed() {
            ErrorReporter.report("", "", XToastHelper.instance)
            fragment.hideLoading()
        }
    }
}
