/*
 * Chooses and shows reward-related dialogs from the user's daily count and login state, and
 * animates the coin text whenever a flow emits a new coin value. The first emitted value is
 * written directly, and later ones animate from the number currently shown to a newly calculated
 * one. The ad listeners check the result parameters, can open the wallet dialog, and dismiss the
 * progress dialog when the ad closes. DialogCallback starts the app with a referrer and reports
 * through ToastHelper on both accept and decline.
 */
package app.wallet

import anim.NumberUpdateListener
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.ParamChecker
import app.config.BaseBindingDialogFragment
import app.context.ToastHelper
import app.dialog.LoadingDialog
import app.launch.IntentHelper
import reward.AmountDialog
import app.reward.dialog.RemainingChancesDialog
import reward.RewardCalculator
import app.reward.task.TaskManager
import databinding.AmountBinding
import app.context.ToastHelper as ErrorReporter
import com.app.mobile.ui.core.DialogHelper
import JallaRo.ActionCallbacks
import JallaRo.UserManager
import com.app.mobile.ui.core.createCoinTaskDialog
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder

class RewardFragment : Fragment() {

    /**
     * A daily count of 7 or more shows AmountDialog to logged-in users and AdDialog to everyone
     * else, and any lower count shows RemainingChancesDialog; for example, a count of 7 while
     * logged out opens AdDialog.
     */
    private fun showRewardDialog() {
        val taskCompletionCount = UserManager.instance.getDailyCount()
        if (taskCompletionCount >= 7) {
            if (UserManager.instance.isLoggedIn) {
                val amountDialog: BaseBindingDialogFragment<AmountBinding> = AmountDialog()
                amountDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            } else {
                val adDialog = AdDialog()
                // The listener receives the same dialog instance it is attached to.
                adDialog.setListener(PermissionDialogListener(adDialog))
                adDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            }
        } else {
            val remainDialog: BaseBindingDialogFragment<*> = RemainingChancesDialog()
            // The dismiss listener holds this fragment so it can act on it after the dialog
            // closes.
            remainDialog.dismissListener = RemainingChancesListener(this)
            remainDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * The coin dialog is always built, but it is shown only while the fragment has an activity; if
     * the activity is null, nothing is shown.
     */
    private fun showCoins(coinCount: Int) {
        val coinTaskDialog = createCoinTaskDialog(coinCount)
        val currentActivity = activity
        if (currentActivity != null) {
            val supportFragmentManager = currentActivity.supportFragmentManager
            val manager = supportFragmentManager
            DialogHelper.showDialog("", "", supportFragmentManager, "", "", coinTaskDialog, manager)
        }
    }

    /**
     * Each value collected from the flow goes straight to updateCoinText, which must run on the
     * thread that owns the views.
     */
    inner class CoinCountCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            updateCoinText(value)
        }

        suspend fun updateCoinText(value: Int) {
            // Empty text marks the first value, which is written as value divided by the task
            // store ratio without any animation.
            if (binding.coinText.text.isEmpty()) {
                binding.coinText.text =
                    (value / TaskManager.instance.taskStore.getRatio()).toString()
            } else {
                val coinTxt = binding.coinText
                val currentNumberStr = coinTxt.text.toString()
                // A substring is stripped from the displayed text before parsing, and toFloat
                // throws NumberFormatException if what remains is not numeric.
                val newNumberStr = if (currentNumberStr.contains(StringDecoder.decode("", ""))) {
                    currentNumberStr.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    currentNumberStr
                }
                val currentNumber = newNumberStr.toFloat()
                // The animation target comes from RewardCalculator, not from the ratio division
                // used for the first value.
                val newNumber = RewardCalculator.calculate(TaskManager.instance, value)// 新的数字
                // For example, if "12.5" is shown, the animation runs from 12.5 to the calculated
                // number over 400 ms.
                val animator = ValueAnimator.ofFloat(currentNumber, newNumber)
                animator.duration = 400 // 动画持续时间
                val displayFormat = StringDecoder.decode("", "") + StringDecoder.decode("", "") + ""
                animator.interpolator = AccelerateInterpolator()
                // Each animated frame writes the intermediate value into coinTxt using
                // displayFormat.
                animator.addUpdateListener(NumberUpdateListener(coinTxt, displayFormat))
                animator.start()
            }
        }
    }
    /**
     * Failures and clicks are ignored, and only a result can open the wallet dialog, when the flag
     * is set.
     */
    inner class AdLoadListener(private val showWalletDialog: Boolean) : AdEventListener {
        override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            if (showWalletDialog) {
                this@RewardFragment.showWalletDialog()
            }
        }
        override fun onAdFailed(adError: AppError) {
        }
        override fun onAdClicked() {
        }

        override fun onAdClosed() {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // after the fragment's state has been saved.
            progressDialog.dismissAllowingStateLoss()
        }
    }
    inner class AdCloseListener(private val showWalletDialog: Boolean) : AdEventListener {
        override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
            if (showWalletDialog) {
                this@RewardFragment.showWalletDialog()
            }
        }
        override fun onAdFailed(adError: AppError) {
        }
        override fun onAdClicked() {
        }

        override fun onAdClosed() {
            progressDialog.dismissAllowingStateLoss()
        }
    }
    /**
     * Each invoke creates a new LoadingDialog rather than reusing one.
     */
    private object HelperFactory : () -> LoadingDialog {
        override fun invoke(): LoadingDialog {
            return LoadingDialog()
        }
    }
    /**
     * Review and defer do nothing.
     */
    private inner class DialogCallback : ActionCallbacks {
        override fun onReview() {

        }

        override fun onAccept() {
            IntentHelper.startAppWithReferrer(requireActivity(), StringDecoder.decode("", ""))
            ErrorReporter.report("", "", ToastHelper)
        }

        override fun onDefer() {

        }

        override fun onDecline() {
            IntentHelper.startAppWithReferrer(requireActivity(), StringDecoder.decode("", ""))
            ErrorReporter.report("", "", ToastHelper)
        }
    }
}
