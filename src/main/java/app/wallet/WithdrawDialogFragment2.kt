/*
 * Runs a reward-ad flow inside a withdraw dialog. Two load callbacks cancel the host request and
 * show the loaded ad in the dialog's ad container. Their listeners then check the result, report a
 * task built from it and start loading a FollowUpScreen. A wallet item handler starts a withdrawal
 * only when balance, stock and a withdraw flag all allow it, and otherwise opens
 * NoviceWalletDialog. updateProgress draws progress toward five ads and switches the collect
 * button and animator on TaskManager's zeroTime; shared state sits in WalletManager.shared and
 * TaskManager.instance.
 */
package app.wallet

import ads.error.AppError
import ad.manager.AdLoadListener
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import androidx.fragment.app.FragmentActivity
import app.config.ActivityCallback
import app.context.ToastHelper
import app.context.truncateToHour
import kotlinx.coroutines.delay
import app.model.AdEvent
import app.reward.dialog.AdRequestHelper
import app.luckydraw.NoviceWalletDialog
import app.context.ToastHelper as ErrorReporter
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import strings.StringDecoder
import app.reward.task.TaskManager
import app.net.TimeUtil

/**
 * Dialog for watching ads and collecting rewards.
 */
class WithdrawDialogFragment2 {
    /**
     * Calls requestHostCancel on both success and failure, so the host cleanup runs whichever way
     * loading ends.
     */
    class AdShowCallback(private val dialog: WithdrawDialogFragment2) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            dialog.requestHostCancel()

            // The activity check comes first so requireActivity is reached only when an activity
            // is present; otherwise the ad is dropped without being shown.
            if (dialog.activity != null) {
                adFlyweight.show(dialog.requireActivity(), bindingOf(dialog).adContainer,
                    RewardAdListener(
                        dialog
                    )
                )
            }
        }

        /**
         * Failure reports the error, then performs the same host cancel as the success path.
         */
        override fun onAdFailed() {
            ErrorReporter.report("", "", ToastHelper.instance)
            dialog.requestHostCancel()
        }
        class RewardAdListener(private val dialog: WithdrawDialogFragment2) : AdEventListener {

            override fun onAdResult(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                // onAdResult runs in a fixed order: check the parameters, cancel the host, show
                // the hint, report the task, then queue the next ad load.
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
                dialog.requestHostCancel()
                dialog.showHintText(StringDecoder.decode("", ""))
                // The AdEvent carries every result field except requestId, which is only passed to
                // the parameter check.
                TaskManager.instance.reportTask(
                    StringDecoder.decode("", ""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                val followUp = FollowUpScreen()
                val eventBus = ServiceLocator.DefaultInstance.get(
                    EventBus::class.java
                )
                // The FollowUpScreen class name is passed twice to loadAd, along with the EventBus
                // from the service locator, the new FollowUpScreen instance and a zero Long.
                val name = FollowUpScreen::class.java.name

                AdRequestHelper.loadAd("", "", name, eventBus, name, followUp, 0L)
            }

            /**
             * Clicks and closes are ignored; only result and failure have effects.
             */
            override fun onAdClicked() {}

            override fun onAdFailed(adError: AppError) {
                ErrorReporter.report("", "", ToastHelper.instance)
            }

            override fun onAdClosed() {}
        }
    }

    /**
     * Mirrors AdShowCallback step for step and differs only in attaching RewardAdListenerAlt.
     */
    class AdShowCallbackAlt(private val dialog: WithdrawDialogFragment2) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            dialog.requestHostCancel()

            if (dialog.activity != null) {
                adFlyweight.show(dialog.requireActivity(), bindingOf(dialog).adContainer,
                    RewardAdListenerAlt(dialog)
                )
            }
        }

        override fun onAdFailed() {
            ErrorReporter.report("", "", ToastHelper.instance)
            dialog.requestHostCancel()
        }
        /**
         * Same sequence as RewardAdListener: check, cancel, hint, report, then load
         * FollowUpScreen.
         */
        class RewardAdListenerAlt(private val dialog: WithdrawDialogFragment2) : AdEventListener {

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
                dialog.requestHostCancel()
                dialog.showHintText(StringDecoder.decode("", ""))
                TaskManager.instance.reportTask(
                    StringDecoder.decode("", ""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                val followUp = FollowUpScreen()
                val eventBus = ServiceLocator.DefaultInstance.get(
                    EventBus::class.java
                )
                val name = FollowUpScreen::class.java.name
                AdRequestHelper.loadAd("", "", name, eventBus, name, followUp, 0L)
            }

            override fun onAdClicked() {}

            override fun onAdFailed(adError: AppError) {
                ErrorReporter.report("", "", ToastHelper.instance)
            }

            override fun onAdClosed() {}
        }
    }

    /**
     * The incoming walletItemData is not read; the decision uses WalletManager.shared.
     */
    class WalletItemHandler(private val dialog: WithdrawDialogFragment2) : WalletItemCallback {
        override fun onWalletItem(walletItemData: CoinState?) {
            val manager = WalletManager.shared

            // Withdraw directly only when the current item is affordable, has stock left and allows it
            val current = manager.currentItem
            // Capturing currentItem once makes enoughCoins false when no item is selected, for
            // example when the balance is 500 and current is null.
            val enoughCoins = current != null && manager.balanceFlow.value >= current.coin

            if (enoughCoins) {
                // A null remain counts as 0, so an item with no stock count falls through to the
                // dialog.
                val remaining = manager.currentItem?.remain ?: 0
                if (remaining > 0) {
                    // A missing additional block or a null flag counts as not allowed.
                    val canWithdraw = manager.currentItem?.additional?.canWithDraw == true
                    if (canWithdraw) {
                        callStartWithdraw(dialog)
                        return
                    }
                }
            }

            // Reached whenever any of the three checks fails; it shows the withdraw item stored
            // under the selected key.
            NoviceWalletDialog.show(
                dialog.childFragmentManager,
                dataOf(dialog).withdrawItems.get(dialog.selection.itemKey)
            )
        }
    }

    class DismissListener(private val dialog: WithdrawDialogFragment2) : ActivityCallback {
        override fun attach(activity: FragmentActivity) {
            // dismissAllowingStateLoss closes the dialog even if the host state has already been
            // saved.
            dialog.dismissAllowingStateLoss()
        }
    }

    private suspend fun updateProgress() {
        // Waits 100 ms before reading adKey, so the values shown are those after the delay.
        delay(100)
        val adCount = WalletManager.shared.adKey
        // Integer math maps ad counts to percent: 3 ads gives 3*100/5 = 60, and 5 ads gives 100.
        bindingOf(this).progressBar.progress = adCount * 100 / 5
        bindingOf(this).progressText.text =
            getString(com.app.mobile.ui.core.R.string.ad_progress_format, adCount, 5)
        bindingOf(this).hintText.text =
            getString(com.app.mobile.ui.core.R.string.ad_target_format, 5)

        // 86400000 ms is one day
        if (TaskManager.instance.zeroTime ==
            truncateToHour(TimeUtil.elapsedMillis) + 86400000L) {

            // On a match collection counts as finished: the done image shows, the button is
            // disabled and the animator ends.
            bindingOf(this).collectButton.setImageResource(com.app.mobile.ui.core.R.drawable.ic_collect_done)
            bindingOf(this).collectButton.isEnabled = false
            progressAnimator.end()
        } else {

            // Any other zeroTime leaves collection open, so the button is enabled and the animator
            // runs.
            bindingOf(this).collectButton.setImageResource(com.app.mobile.ui.core.R.drawable.ic_collect_ready)
            bindingOf(this).collectButton.isEnabled = true
            progressAnimator.start()
        }
    }
}
