/*
 * Binds a list of nullable coin states to withdraw rows, showing each coin amount divided by 10000
 * and enabling the button only where remain is 1. A tap counts the earlier rows that are still
 * open and either reports through ToastHelper or passes the item to the callback. When a flag
 * comes back, consumeFlagAndGetNext finds the matching item and subtracts its needed view count
 * from AdViewCounter's count. It then sets the item's remain to 0, refreshes its row and returns
 * the following item.
 */
package app.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.context.ToastHelper
import app.context.roundFloat
import com.app.mobile.ui.core.R
import databinding.WithdrawItemBinding
import app.context.ToastHelper as ErrorReporter

class WithdrawAdapter(context: Context, private val withdrawClickListener: WalletItemCallback?) : ItemBindingAdapter<CoinState?, WithdrawItemBinding>(context) {


    override fun bindItem(viewBinding: WithdrawItemBinding, coin: CoinState?) {
        // A null coin shows 0. Otherwise 15000 becomes 1.5 before roundFloat(1) is applied.
        viewBinding.cashText.text = context.getString(R.string.C6uuCuuu355, ((coin?.coin ?: 0).toFloat() / 10000f).roundFloat(1).toString())
        viewBinding.countText.text = context.getString(R.string.C788ccccCc7, coin?.coin)
        viewBinding.withdrawButton.setOnClickListener {
            handleWithdrawClick(coin, it)
        }
        if (coin?.remain == 1) {
            viewBinding.withdrawButton.setImageResource(R.drawable.IIrr7rrr243)
            viewBinding.withdrawButton.isEnabled = true
            viewBinding.badgeIcon.setImageResource(R.drawable.HzzzzH350z1)
        } else {
            viewBinding.withdrawButton.setImageResource(R.drawable.IIuuu7343uu)
            viewBinding.withdrawButton.isEnabled = false
        }
    }

    private fun handleWithdrawClick(coin: CoinState?, view: View) {
        // Items before this one that are still open block the withdrawal
        val size = if (items.indexOf(coin) > 0) (0 until items.indexOf(coin)).count {
            items[it]?.remain == 1
        } else 0
        if (size > 0) {
            ErrorReporter.report("", "", ToastHelper.instance)
        } else {
            withdrawClickListener?.onWalletItem(coin)
        }
    }


    override fun createBinding(parent: ViewGroup, viewType: Int): WithdrawItemBinding =
        WithdrawItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )

    fun consumeFlagAndGetNext(flag: String?): CoinState? {
        try {
            // A null flag also matches items whose additional or flag is null.
            val coin = items.firstOrNull {
                it?.additional?.flag == flag
            }
            AdViewCounter.consumeAdViews(coin?.additional?.needViewCount ?: 0)
            if (coin != null) {
                coin.remain = 0
                notifyItemChanged(items.indexOf(coin))
            }
            // With no match, indexOf(null) finds the first null entry or gives -1. In the -1 case
            // a non-empty list returns its first item. Any exception is swallowed and null is
            // returned.
            return if (items.size > items.indexOf(coin) + 1) items[items.indexOf(coin) + 1] else null
        } catch (e: Exception) {
        }
        return null
    }

    fun showResult(flag: String?) {
        // The next item returned by the call is discarded.
        consumeFlagAndGetNext(flag)
    }
}
