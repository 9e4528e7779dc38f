/*
 * Hosts the wallet screen and the listeners it passes to dialogs and ad loaders. The nested
 * listeners hold the activity and act on its binding, its withdraw dialog and its search-dialog
 * calls. When an ad loads, AdContainerListener shows it in adContainer with an
 * InterstitialCallback. On a result, that callback reports the task and starts loading the next
 * ad. DismissAdCallback dismisses the withdraw dialog when an ad closes.
 */
package app.wallet

import ad.manager.AdLoadListener
import ads.error.AppError
import app.context.ToastHelper as ErrorReporter
import adui.FragmentDialogs
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.config.BaseSearchActivity
import app.bridge.AppContextHolder
import app.dialog.LoadingDialog
import app.model.AdEvent
import app.reward.dialog.AdRequestHelper
import eventbus.EventBus as AdService
import eventbus.EventBus as ServiceLocator
import app.reward.task.TaskManager
import app.wallet.databinding.WalletWidgetBinding
import com.app.mobile.ui.core.createCoinTaskDialog
import kotlinx.coroutines.launch
import strings.StringDecoder

class WalletWidgetActivity : AppCompatActivity() {

    private val viewBinding by viewBinding(WalletWidgetBinding::inflate)

    private val viewModel: BalanceViewModel by viewModels<BalanceViewModel>()

    /**
     * DismissAdCallback.onAdClosed dismisses this dialog, so it must be assigned before such an ad
     * closes. Otherwise an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var withdrawDialog: WithdrawDialog

    fun showWithdrawTip(coinNum: Int) {
        // The dialog is built and shown inside lifecycleScope, so this work is cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            val dialog = coinNum.createCoinTaskDialog()
            FragmentDialogs.showDialog("", "", supportFragmentManager, "", "", dialog, supportFragmentManager)
        }
    }

    class ConfirmDialogListener(private val dialog: AdDialog) : AdDialog.AdDialogListener {
        override fun onConfirm() {
            EventTracker.instance.trackEvent(StringDecoder.decode("", ""))
            // The host activity of the dialog must be a BaseSearchActivity. Any other host throws
            // ClassCastException before the dialog is dismissed.
            WeChatLoginManager.instance.login(dialog.requireActivity() as BaseSearchActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * This handles confirm and cancel the same way as ConfirmDialogListener: confirm tracks, logs
     * in and dismisses, while cancel only dismisses.
     */
    class ShowDialogListener(private val dialog: AdDialog) : AdDialog.AdDialogListener {
        override fun onConfirm() {
            EventTracker.instance.trackEvent(StringDecoder.decode("", ""))
            WeChatLoginManager.instance.login(dialog.requireActivity() as BaseSearchActivity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class AdContainerListener(private val activity: WalletWidgetActivity) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            // The search dialog is dismissed on success here and also in onAdFailed, so it closes
            // on either outcome.
            activity.dismissSearchDialog()

            val container = activity.viewBinding.adContainer

            adFlyweight.show(activity, container, InterstitialCallback(activity))
        }

        override fun onAdFailed() {
            ErrorReporter.report("", "", AppContextHolder.instance)
            activity.dismissSearchDialog()
        }

        class InterstitialCallback(private val activity: WalletWidgetActivity) : AdEventListener {
            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun onAdFailed(adError: AppError) {
                ErrorReporter.report("", "", AppContextHolder.instance)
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
                // Of the result fields, only uuid, adId and requestId are passed. The other
                // arguments are fixed values.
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

                activity.dismissSearchDialog()
                activity.showSearch(StringDecoder.decode("", ""))

                // The AdEvent carries every result field except requestId.
                TaskManager.instance.reportTask(
                    StringDecoder.decode("", ""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )

                val placeholder = WalletPlaceholder()
                // ServiceLocator and AdService both alias eventbus.EventBus, so this asks the
                // EventBus instance for the EventBus type.
                val adService = ServiceLocator.instance.get(AdService::class.java)
                val name = WalletPlaceholder::class.java.name
                // The WalletPlaceholder class name fills two argument slots and the last argument
                // is zero.
                AdRequestHelper.loadAd(
                    "",
                    "",
                    name,
                    adService,
                    name,
                    placeholder,
                    0L
                )
            }
        }
    }

    class DismissAdCallback(
        private val activity: WalletWidgetActivity,
        private val openWithdraw: Boolean
    ) : AdEventListener {
        override fun onAdClicked() {
        }

        override fun onAdClosed() {
            activity.withdrawDialog.dismissAllowingStateLoss()
        }

        override fun onAdFailed(adError: AppError) {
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

            // When openWithdraw is false, a result is only checked and nothing opens.
            if (openWithdraw) {
                openWithdrawSheet(activity)
            }
        }
    }

    object CallbackFactory : () -> LoadingDialog {
        /**
         * Each call builds a new LoadingDialog, so callers never share an instance.
         */
        override fun invoke(): LoadingDialog = LoadingDialog()
    }
}
