/*
 * Builds coroutine actions that show coin-reward dialogs, and holds callbacks for the login,
 * widget and ad dialogs. showDialogAction picks a dialog from UserManager state: with dailyCount
 * at 7 or more, a logged-in user gets the reward amount dialog and anyone else the empower dialog;
 * below 7, the remaining-chances dialog. The nested callback classes keep a reference to the
 * activity or fragment, call back into it, then dismiss their dialog with state loss allowed.
 */
package app.wallet

import adui.FragmentDialogs
import ads.error.AppError
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.analytics.EventTracker
import app.config.ActivityListener
import app.config.BaseSearchActivity as BaseActivity
import app.dialog.LoadingDialog
import app.reward.dialog.RemainingChancesDialog
import app.reward.dialog.RewardAmountDialog
import app.reward2.TaskRecord
import JallaRo.UserManager
import app.wechat.login.WeChatLoginManager
import com.app.mobile.ui.core.createCoinTaskDialog
import kotlinx.coroutines.CoroutineScope
import strings.StringDecoder

class CoinWidgetActivity : FragmentActivity() {

    /**
     * The loading dialog is built on first access through DialogFactory, so creating the activity
     * does not create a dialog.
     */
    private val loadingDialog by lazy(DialogFactory)

    object DialogFactory : Function0<LoadingDialog> {
        override fun invoke(): LoadingDialog {
            return LoadingDialog()
        }
    }

    /**
     * Returns a suspend block instead of showing at once, so the caller chooses the scope and
     * timing; each run builds a fresh coin task dialog for coinNum.
     */
    private fun coinDialogLauncher(coinNum: Int): suspend CoroutineScope.() -> Unit = {
        val dialog = createCoinTaskDialog(coinNum)
        val manager = supportFragmentManager
        FragmentDialogs.show("", "", manager, "", "", dialog, manager)
    }

    private val showDialogAction: suspend CoroutineScope.() -> Unit = {
        val userManager = UserManager
        if (userManager.dailyCount >= 7) {
            if (userManager.isLoggedIn) {
                RewardAmountDialog().show(supportFragmentManager, StringDecoder.decode("", ""))
            } else {
                EmpowerFragment().apply { setListener(DialogCallback(this)) }
                    .show(supportFragmentManager, StringDecoder.decode("", ""))
            }
        } else {
            // When this dialog's listener fires, ActivityCallback may ask the activity to pin the
            // widget.
            RemainingChancesDialog().apply { dismissListener = ActivityCallback(this@CoinWidgetActivity) }
                .show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    private fun taskCompletedAction(taskCompletedMessage: TaskRecord): suspend CoroutineScope.() -> Unit = {
        if (taskCompletedMessage.position == StringDecoder.decode("", "")) {
            animateCoins(taskCompletedMessage.reward)
        }
    }

    class DialogCallback(private val empowerFragment: EmpowerFragment) :
        EmpowerFragment.OnclickEmpowerListener {
        override fun onConfirm() {
            EventTracker.logEvent(StringDecoder.decode("", ""))
            // Login runs before the dismiss so requireActivity still has an attached host, and the
            // cast requires that host to be a BaseActivity.
            WeChatLoginManager.login(empowerFragment.requireActivity() as BaseActivity)
            empowerFragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            empowerFragment.dismissAllowingStateLoss()
        }
    }

    class ActivityCallback(private val coinWidgetActivity: CoinWidgetActivity) :
        ActivityListener {
        /**
         * Requests a widget pin only while the policy is not yet accepted.
         */
        @RequiresApi(26)
        override fun attach(activity: FragmentActivity) {
            if (!WidgetSettings.isPolicyAccepted) {
                coinWidgetActivity.requestWidgetPin()
            }
        }
    }

    class AdDialogCallback(
        private val coinWidgetActivity: CoinWidgetActivity,
        private val adFragment: AdFragment
    ) : AdFragment.AdActionListener {
        override fun onConfirm() {
            coinWidgetActivity.showAdThenCollect()
            adFragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            // Test mode is switched on before updateProgress, so the refresh sees the new mode.
            WidgetSettings.enableTestMode()
            coinWidgetActivity.updateProgress()
            adFragment.dismissAllowingStateLoss()
        }
    }

    class AdListener(
        private val coinWidgetActivity: CoinWidgetActivity,
        private val showRewardOnLoad: Boolean
    ) : AdEventListener {
        override fun onAdResult(
            uuid: String, slotId: Int, platformId: Int, adId: String,
            price: Long, adActivityTime: Long, requestId: String
        ) {
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            // The parameters are checked on every result; the reward dialog opens only when
            // showRewardOnLoad is set.
            if (showRewardOnLoad) {
                coinWidgetActivity.showRewardDialog()
            }
        }

        override fun onAdClosed() {
            coinWidgetActivity.adDialog.dismissAllowingStateLoss()
        }

        /**
         * Failures and clicks are ignored.
         */
        override fun onAdFailed(adError: AppError) {
        }

        override fun onAdClicked() {
        }
    }
}
