/*
 * Runs an ad-gated withdrawal for WithdrawDialogFragment2. AdShowListener shows a loaded ad in the
 * fragment's ad container and hands its events to AdShowEventListener. When the ad reports a
 * result, the adapter's selected item is withdrawn through WalletManager, and
 * WithdrawResultListener handles the outcome. On success it shows a cash dialog and, for
 * fakeNovice items, lowers the ad count, posts a TaskRecord and requests another ad. Every failure
 * path calls requestHostConfirm and then reports through ErrorReporter.
 */
package app.wallet

import ad.manager.AdLoadListener
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdInstance
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.context.ToastHelper
import app.context.roundFloat
import app.reward.dialog.AdRequestHelper
import app.context.ToastHelper as ErrorReporter
import app.reward.task.TaskManager
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import app.reward2.TaskRecord
import com.app.mobile.ui.core.createCashDialog
import strings.StringDecoder

class AdShowListener(private val fragment: WithdrawDialogFragment2) : AdLoadListener {

    override fun onAdLoaded(adFlyweight: AdInstance) {
        val tracker = EventTracker.instance
        tracker.trackAdEvent(StringDecoder.decode("", ""))
        // requireActivity throws if the fragment is no longer attached to an activity.
        adFlyweight.show(fragment.requireActivity(), fragment.binding.adContainer, AdShowEventListener(fragment))
    }

    override fun onAdFailed() {
        val tracker = EventTracker.instance
        tracker.trackAdEvent(StringDecoder.decode("", ""))
        fragment.requestHostConfirm()
        ErrorReporter.report("", "", ToastHelper.shared)
    }

    /**
     * Only a result starts the withdrawal; clicks and closing are ignored.
     */
    class AdShowEventListener(private val fragment: WithdrawDialogFragment2) : AdEventListener {
        override fun onAdClicked() {}

        override fun onAdClosed() {}

        override fun onAdFailed(adError: AppError) {
            fragment.requestHostConfirm()
            ErrorReporter.report("", "", ToastHelper.shared)
        }

        override fun onAdResult(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // Only the ad id, uuid and request id from the result are passed on; slot, platform,
            // price and timing are not used.
            ParamChecker.checkParams(
                "", "", uuid, "", "",
                adId, "", "", requestId
            )
            val tracker = EventTracker.instance
            tracker.trackOutcome(StringDecoder.decode("", ""))
            val adapter = fragment.adapter
            // Keeps an index past the end from throwing, e.g. position 3 with 3 items takes the
            // else branch.
            if (adapter.position < adapter.items.size) {
                val item = adapter.items[adapter.position]
                // The withdrawal outcome is delivered to WithdrawResultListener for the same
                // fragment.
                WalletManager.shared.withdrawWalletItem(item, WithdrawResultListener(fragment))
            } else {
                tracker.trackEvent(StringDecoder.decode("", ""))
                fragment.requestHostConfirm()
                ErrorReporter.report("", "", ToastHelper.shared)
            }
        }

        class WithdrawResultListener(private val fragment: WithdrawDialogFragment2) : WithdrawListener {
            override fun onWithdrawResult(withdrawErrorCode: ResultStatus, withdrawItemData: WithdrawItemData) {
                val tracker = EventTracker.instance
                tracker.trackEvent(StringDecoder.decode("", ""))
                if (withdrawErrorCode == ResultStatus.SUCCESS) {
                    fragment.requestHostConfirm()
                    // activity is null once the fragment is detached, and then only the dialog is
                    // skipped; the novice handling below still runs.
                    fragment.activity?.let { activity ->
                        val cash = withdrawItemData.cash
                        val ratio = TaskManager.instance.rateProvider.getRatio()
                        // The shown amount is cash divided by the current ratio, e.g. 250 / 100 =
                        // 2.5, then passed through roundFloat(1).
                        val cashDisplay = (cash / ratio).roundFloat(1)
                        createCashDialog(cashDisplay.toString())
                            .show(activity.supportFragmentManager, StringDecoder.decode("", ""))
                    }
                    // Indexes items again without the earlier bounds check, so position must still
                    // be in range when the result arrives.
                    if (fragment.adapter.items[fragment.adapter.position].fakeNovice) {
                        WalletManager.shared.decrementAdCount()
                        val task = TaskRecord("", 0)
                        val locator = ServiceLocator.DefaultInstance
                        // The record is posted under its class name with zero delay.
                        locator.get(EventBus::class.java)
                            .postDelayed(TaskRecord::class.java.name, task, 0L)
                        val placeholder = WalletPlaceholder()
                        // A new ad request follows, given WalletPlaceholder's class name, the
                        // event bus and a fresh placeholder.
                        AdRequestHelper.loadAd(
                            "", "", WalletPlaceholder::class.java.name,
                            locator.get(EventBus::class.java),
                            WalletPlaceholder::class.java.name, placeholder, 0L
                        )
                    }
                } else {
                    // Any status other than SUCCESS ends the flow with an error report.
                    tracker.trackEvent(StringDecoder.decode("", ""))
                    fragment.requestHostConfirm()
                    ErrorReporter.report("", "", ToastHelper.shared)
                }
            }
        }
    }
}
