/*
 * Renders a list of withdraw items, highlighting the entry at selectedPosition and showing each
 * item's amount converted from hundredths. bindItem sets colours, the flag label and the amount
 * text for one row. It also wires a click handler that stores that row's index and forwards the
 * item to the optional listener. The trailing read-only properties all read either
 * selectedPosition or the adapter's items.
 */
package app.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.context.setGone
import app.context.setVisible
import com.app.mobile.ui.core.R
import app.databinding.ItemWalletBinding
import strings.Strings

/**
 * Wallet List Adapter
 *
 * @constructor
 *
 * @param context
 * @param listener
 */
class WalletListAdapter(context: Context, @JvmField val listener: WithdrawItemCallback?) :
    ItemBindingAdapter<WithdrawItem, ItemWalletBinding>(context) {
    /**
     * Index into items of the highlighted row; it starts at the first row and changes only when a
     * row is clicked.
     */
    var selectedPosition: Int = 0

    /**
     * Creates the specific ViewBinding instance
     *
     * @param parent ViewGroup
     * @param viewType int
     */
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int,
    ) = ItemWalletBinding.inflate(
        LayoutInflater.from(
            context,
        ),
        parent,
        false,
    )

    /**
     * Binds ViewBinding to data
     *
     * @param viewBinding ViewBinding
     * @param data item
     */
    override fun bindItem(
        viewBinding: ItemWalletBinding,
        data: WithdrawItem,
    ) {
        // indexOf returns the first equal element, so when several equal items exist only the
        // first one can match the selected index.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected)
            viewBinding.cashText.setTextColor(context.resources.getColor(R.color.wallet_item_text_selected))
            viewBinding.unitText.setTextColor(context.resources.getColor(R.color.wallet_item_text_selected))
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal)
            viewBinding.cashText.setTextColor(context.resources.getColor(R.color.wallet_item_text_normal))
            viewBinding.unitText.setTextColor(context.resources.getColor(R.color.wallet_item_text_normal))
        }

        // The first matching branch wins: huge and mirage keep the item's own cash, while novice,
        // fakeNovice and every other item show a fixed 100, which displays as 1.
        val cash =
            when {
                data.huge -> {
                    viewBinding.flagText.setGone()
                    data.cash
                }

                data.mirage -> {
                    viewBinding.flagText.setVisible()
                    viewBinding.flagText.text = Strings.decode("", "")
                    data.cash
                }

                data.novice || data.fakeNovice -> {
                    viewBinding.flagText.setVisible()
                    viewBinding.flagText.text = Strings.decode("", "")
                    100
                }

                else -> {
                    viewBinding.flagText.setVisible()
                    viewBinding.flagText.text = Strings.decode("", "")
                    100
                }
            }

        // Amounts are stored in hundredths
        if (cash % 100 == 0) {
            // Whole amounts drop the decimals, so 300 shows as 3.
            viewBinding.cashText.text = "${cash / 100}"
        } else {
            // Float division keeps the fraction, so 250 shows as 2.5.
            viewBinding.cashText.text = "${cash / 100f}"
        }

        viewBinding.container.setOnClickListener {
            // The index is stored even when listener is null, so the next bind of this row draws
            // it as selected.
            selectedPosition = items.indexOf(data)
            listener?.onWithdrawItem(data)
        }
    }

    /**
     * pos, selectedIndex and currentIndex all return the same selectedPosition.
     */
    val pos: Int get() = selectedPosition

    val list: List<WithdrawItem> get() = items

    /**
     * Replaces the rows through setItems with a true flag, whose meaning is defined in
     * ItemBindingAdapter.
     */
    fun loadItems(list: List<WithdrawItem>) = setItems(list, true)

    val selectedIndex: Int get() = selectedPosition

    val currentIndex: Int get() = selectedPosition
}
