/*
 * Binds withdraw items to wallet item views and tracks which one the user has selected. The
 * selection starts at 0 when auto-withdraw is enabled and at -1 (none) otherwise. It is updated on
 * each click before the listener is notified.
 */
package app.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.context.setGone
import app.context.setVisible
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.databinding.WalletItemBinding
import strings.Strings

class WalletV2Adapter(context: Context, private val onWalletV2ListClickListener: WithdrawItemCallback?) :
    ItemBindingAdapter<WithdrawItem, WalletItemBinding>(context) {
    var selectedPosition: Int =
        if (WalletManager.shared.isAutoWithdrawEnabled()) 0 else -1

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletItemBinding {
        val binding =
            WalletItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding
    }

    override fun bindItem(binding: WalletItemBinding, item: WithdrawItem) {
        // The position comes from indexOf, so items that are equal all get the first matching
        // index.
        val position = items.indexOf(item)
        if (selectedPosition == position) {
            binding.itemLayout.setBackgroundResource(R.drawable.wallet_item_selected)
        } else {
            binding.itemLayout.setBackgroundResource(R.drawable.wallet_item_normal)
        }
        // Only huge and mirage items show their own cash. Novice, fakeNovice and plain items all
        // show 100, and only novice and fakeNovice items show the flag.
        val cash = if (item.huge) {
            binding.flag.setGone()
            item.cash
        } else if (item.mirage) {
            binding.flag.setGone()
            item.cash
        } else if (item.novice || item.fakeNovice) {
            binding.flag.setVisible()
            binding.flag.text = Strings.StringDecoder.decode("", "")
            100
        } else {
            binding.flag.setGone()
            100
        }
        // Amounts are in cents
        if (cash % 100 == 0) {
            binding.cashText.text = (cash / 100).toString()
        } else {
            binding.cashText.text = (cash / 100.0f).toString()
        }
        binding.itemLayout.setOnClickListener {
            // The new selection is stored as an index, which AdLoadCallback later reads to pick
            // the item to withdraw.
            selectedPosition = items.indexOf(item)
            onWalletV2ListClickListener?.onWithdrawItem(item)
        }
    }
}
