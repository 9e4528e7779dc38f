/*
 * Runs a coin-withdrawal flow built around a rewarded ad and several follow-up dialogs.
 * loadAndShowAd passes an AdDisplayCallback to bindProgress. When an ad loads, the callback
 * cancels the progress and shows the ad in the binding's adContainer. The nested RewardAdListener
 * then reports the task with an AdEvent and requests a further ad. DialogDismissListener links an
 * AdFragment's two buttons to this flow: confirm starts the ad, and cancel turns on test mode and
 * opens the withdraw dialog. Each dialog is shown from a lifecycleScope coroutine through the
 * activity's supportFragmentManager.
 */
package app.wallet

import ad.manager.AdLoadListener
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.config.ActivityCallback
import app.config.BaseSearchActivity
import com.app.mobile.ui.core.createCoinTaskDialog
import kotlinx.coroutines.launch
import app.dialog.LoadingDialog
import app.model.AdEvent
import app.context.ToastHelper as ErrorReporter
import app.reward.dialog.AdRequestHelper
import app.reward.dialog.RemainingChancesDialog
import reward.RewardAmountDialog
import eventbus.EventBus as EventChannel
import eventbus.EventBus as ServiceLocator
import strings.StringDecoder
import app.reward.task.TaskManager
import app.context.ToastHelper
import app.analytics.EventTracker
import adui.FragmentDialogs
import JallaRo.UserManager
import app.wechat.login.WeChatLoginManager

class CoinWithdrawFragment : BaseBinderFragment<FragmentCoinwithdrawBinding>() {

    /**
     * Inner class so it can reach the fragment's binding, cancelBindProgress and showHintText;
     * loadAndShowAd creates a new instance on each call.
     */
    inner class AdDisplayCallback : AdLoadListener {

        /**
         * Progress is cancelled before the ad is shown; requireActivity throws if the fragment is
         * no longer attached when the load completes.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            cancelBindProgress()
            val activity = requireActivity()
            val container = bindingOf(this@CoinWithdrawFragment).adContainer
            adFlyweight.show(activity, container, RewardAdListener())
        }

        /**
         * On a load failure the user gets a report and the progress is cancelled, so nothing is
         * left waiting for an ad.
         */
        override fun onAdFailed() {
            ErrorReporter.report(
                "",
                "",
                ToastHelper.instance
            )
            cancelBindProgress()
        }

        /**
         * Only errors and results get handling here; clicks and closes are ignored.
         */
        inner class RewardAdListener : AdEventListener {
            override fun onAdClicked() {}
            override fun onAdClosed() {}

            override fun onAdFailed(adError: AppError) {
                ErrorReporter.report(
                    "",
                    "",
                    ToastHelper.instance
                )
            }

            /**
             * Steps run in a fixed order: the parameters are checked, the progress is cancelled
             * and the hint is shown, then the task is reported. The request for the next ad comes
             * last.
             */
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
                cancelBindProgress()
                showHintText(StringDecoder.decode("", ""))
                TaskManager.instance.reportTask(
                    StringDecoder.decode("", ""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                // The new ad request uses a fresh WalletPlaceholder as its listener. The bus is
                // looked up by class on the DefaultInstance; both import aliases name the same
                // eventbus.EventBus type.
                val loadAdListener = WalletPlaceholder()
                val eventBus = ServiceLocator.DefaultInstance
                    .get(EventChannel::class.java)
                // The listener's class name is passed both as name and as tag
                val tag = WalletPlaceholder::class.java.name
                AdRequestHelper.loadAd(
                    "",
                    "",
                    tag, eventBus, tag, loadAdListener, 0L
                )
            }
        }
    }

    /**
     * The test-mode flag picks the branch. When it is on, the coin task dialog built from
     * dailyTasksState replaces the chances, reward and login dialogs.
     */
    private fun showWithdrawDialog() {
        if (WalletManager.shared.isTestModeEnabled()) {
            coinDialogCoroutine(dailyTasksState)
        } else {
            showPermissionDialogCoroutine()
        }
    }

    /**
     * The dialog is created inside the coroutine, and the same fragment manager is passed twice to
     * FragmentDialogs.showDialog.
     */
    private fun coinDialogCoroutine(coinNum: Int) {
        lifecycleScope.launch {
            val dialog = createCoinTaskDialog(coinNum)
            val manager = requireActivity().supportFragmentManager
            FragmentDialogs.showDialog("", "", manager, "", "", dialog, manager)
        }
    }

    /**
     * For example, a daily count of 6 shows RemainingChancesDialog. At 7 or more, a logged-in user
     * gets RewardAmountDialog and a logged-out user gets EmpowerFragment.
     */
    private fun showPermissionDialogCoroutine() {
        lifecycleScope.launch {
            val userManager = UserManager.instance
            // From a daily count of 7 on, the reward or login dialog replaces the chances dialog
            if (userManager.dailyCount >= 7) {
                if (userManager.isLoggedIn) {
                    val dialog = RewardAmountDialog()
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
                } else {
                    val dialog = EmpowerFragment()
                    // Confirm tracks an event and starts WeChat login with the dialog's activity
                    // cast to BaseSearchActivity; the cast throws if the host is another activity
                    // type. Both buttons dismiss with state loss allowed.
                    dialog.setListener(object : EmpowerFragment.OnclickEmpowerListener {
                        override fun onConfirm() {
                            EventTracker.instance.trackEvent(StringDecoder.decode("", ""))
                            WeChatLoginManager.instance.login(dialog.requireActivity() as BaseSearchActivity)
                            dialog.dismissAllowingStateLoss()
                        }
                        override fun cancel() { dialog.dismissAllowingStateLoss() }
                    })
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        StringDecoder.decode("", "")
                    )
                }
            } else {
                val dialog = RemainingChancesDialog()
                // Assigned as the dialog's dismissListener. Its attach requests a pinned widget
                // only while the policy is not accepted, and it carries the API level O
                // requirement.
                val requestCallback = object : ActivityCallback {
                    @RequiresApi(Build.VERSION_CODES.O)
                    override fun attach(activity: FragmentActivity) {
                        if (!WalletManager.shared.isPolicyAccepted()) {
                            requestPinWidget()
                        }
                    }
                }
                dialog.dismissListener = requestCallback
                dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Public entry point for the ad path.
     */
    fun loadAndShowAd() {
        bindProgress(requireActivity(), AdDisplayCallback())
    }

    /**
     * Holds the AdFragment it was built for, so each button can dismiss that dialog after acting.
     */
    inner class DialogDismissListener(private val dialog: AdFragment) : AdFragment.AdActionListener {

        override fun onConfirm() {
            loadAndShowAd()
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Enables test mode before calling showWithdrawDialog, so the flag is already set when
         * that method checks it.
         */
        override fun cancel() {
            WalletManager.shared.enableTestMode()
            showWithdrawDialog()
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Singleton function object; each invoke returns a new LoadingDialog instead of reusing one.
     */
    object AdListenerFactory : () -> LoadingDialog {
        override fun invoke() = LoadingDialog()
    }
}
