/*
 * Shows a withdrawal dialog whose payout depends on how many ads the user has watched. initViews
 * picks a tier from a saved list using the user's ad count, computes the amount from that tier's
 * rate, fills the amount and rate views, and then wires the buttons. The withdraw button checks
 * the amount and hands a WithdrawCallback to WalletManager, which reports every outcome, success
 * included, through onError. The callback dismisses the dialog in every case. On success it also
 * clears the ad count, so the next computation starts over.
 */
package app.reward.dialog

import app.context.ToastHelper as ErrorReporter
import databinding.WithdrawBinding
import eventbus.EventBus
import eventbus.EventBus as ServiceLocator
import JallaRo.UserManager
import app.context.ToastHelper as Router
import ad.express.IntAppender
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTracker
import app.config.BaseBindingDialogFragment
import app.context.ToastHelper
import app.reward.task.TaskManager
import app.wallet.ItemParser
import app.wallet.ResultStatus
import app.wallet.WalletManager
import app.wallet.WalletPlaceholder
import app.wallet.WithdrawErrorListener
import app.store.Prefs
import strings.StringDecoder
import java.math.BigDecimal
import java.math.RoundingMode

class WithdrawDialog : BaseBindingDialogFragment<WithdrawBinding>() {

    override fun getDialogTag(): String {
        return StringDecoder.decode("", "");
    }

    // Declare the amount here
    var amount: BigDecimal? = null

    /**
     * Tiers form half-open ranges on the ad count: item i matches when the count is at least its
     * count and below the count of item i+1, and the last item matches any count at or above its
     * own. With tier counts 10, 20 and 50, an ad count of 25 picks the second item and 60 picks
     * the last. If no item matches, amount stays null and the views keep their layout text.
     */
    override fun initViews() {
        val listString = Prefs.get().getString(StringDecoder.decode("", ""), "")
        val itemList = ItemParser.parseList(listString)
        itemList?.items?.let {
            val count = UserManager.getAdCount()
            for ((index, item) in it.withIndex()) {
                if (index == it.size - 1) {
                    // Last item - if count is already larger than it
                    if (count >= item.count) {
                        val moneyNew = CountMoney.compute(
                            TaskManager,
                            (WalletManager.rate.value as Number).toFloat()
                        )
                        // take two decimal places
                        amount =
                            BigDecimal.valueOf(moneyNew * item.rate.toDouble() / 100.toDouble()).setScale(2, RoundingMode.DOWN)
                        binding.amountView.text = amount.toString()
                        val builder = StringBuilder()
                        builder.append(StringDecoder.decode("", ""))
                        IntAppender.append(builder, item.level, "", "")
                        binding.rateView.text = builder.append(item.rate).append('%').toString()
                    }
                } else {
                    if (count >= item.count && count < it[(index + 1)].count) {
                        val moneyNew = CountMoney.compute(
                            TaskManager,
                            (WalletManager.rate.value as Number).toFloat()
                        )
                        // take two decimal places
                        amount =
                            BigDecimal.valueOf(moneyNew * item.rate.toDouble() / 100.toDouble()).setScale(2, RoundingMode.DOWN)
                        binding.amountView.text = amount.toString()
                        val builder = StringBuilder()
                        builder.append(StringDecoder.decode("", ""))
                        IntAppender.append(builder, item.level, "", "")
                        binding.rateView.text = builder.append(item.rate).append('%').toString()
                    }
                }
            }
        }

        binding.withdrawButton.setOnClickListener { onWithdrawClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        binding.otherDialogLink.text = Html.fromHtml(StringDecoder.decode("", ""))
        binding.otherDialogLink.setOnClickListener { onShowOtherDialogClick(it) }
    }


    private fun onWithdrawClick(view: View) {
        // A null amount skips the minimum check and still calls withdraw. Only an amount below
        // 0.1, such as 0.09, is rejected with an error.
        if (amount != null && amount!!.toFloat() < 0.1) {
            ErrorReporter.report("", "", ToastHelper.Companion)
        } else {
            WalletManager.withdraw(WithdrawCallback(this))
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onShowOtherDialogClick(view: View) {
        // Dismisses this dialog first, then shows RewardListDialog through the activity's fragment
        // manager.
        dismissAllowingStateLoss()
        val rewardDialog = RewardListDialog()
        rewardDialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawBinding {
        return WithdrawBinding.inflate(inflater, container, false)
    }

    class WithdrawCallback(private val dialog: WithdrawDialog) : WithdrawErrorListener {
        override fun onError(withdrawErrorCode: ResultStatus, msg: String) {
            when (withdrawErrorCode) {
                ResultStatus.SUCCESS -> {
                    EventTracker.trackEvent(StringDecoder.decode("", ""))
                    Router.showToast(msg)
                    // Resets the ad count, so the next initViews computes the tier from zero ads.
                    UserManager.clearAdCount()
                    val placeholder = WalletPlaceholder()
                    val eventBus = ServiceLocator.get(EventBus::class.java)
                    val name = WalletPlaceholder::class.java.name
                    AdRequestHelper.loadPlaceholderAd("", "", name, eventBus, name, placeholder, 0L)
                    dialog.dismissAllowingStateLoss()
                }

                else -> {
                    EventTracker.trackEvent(StringDecoder.decode("", ""))
                    Router.showToast(msg)
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
