/*
 * Binds withdraw items to selectable rows, highlighting the row whose index equals
 * selectedPosition and showing an amount chosen from the item's flags. A tap stores that row's
 * index and forwards the item to the optional listener. No refresh is requested here, so a row's
 * highlight changes only when that row is bound again.
 */
package app.wallet

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.context.setGone
import app.context.setVisible
import com.app.mobile.ui.core.R
import databinding.WalletV2ItemBinding
import strings.StringDecoder

class WalletV2ListAdapter(
    context: Context,
    private val itemClickListener2: WalletV2ListClickListener?
) : ItemBindingAdapter<WithdrawItem, WalletV2ItemBinding>(context) {

    /**
     * Index into items of the highlighted row; starting at 0 highlights the first row until a tap
     * changes it.
     */
    var selectedPosition: Int = 0

    override fun bindItem(viewBinding: WalletV2ItemBinding, wallet: WithdrawItem) {
        // indexOf matches by equality, so items equal to an earlier one get that earlier index and
        // are highlighted together with it.
        if (selectedPosition == items.indexOf(wallet)) {
            viewBinding.container.setBackgroundResource(R.drawable.Cc1C846cccc)
            viewBinding.titleText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            viewBinding.selectedIcon.setVisible()
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.CCo750oooo1)
            viewBinding.titleText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            viewBinding.selectedIcon.setGone()
        }
        // Flags are checked in order huge, mirage, then novice or fakeNovice. The first two show
        // the item's cash, and the other cases show a fixed 100.
        val needView = if (wallet.huge) {
            viewBinding.subtitleText.setGone()
            viewBinding.titleText.setText(StringDecoder.decode("", ""))
            wallet.cash
        } else if (wallet.mirage) {
            viewBinding.subtitleText.setVisible()
            viewBinding.subtitleText.setText(StringDecoder.decode("", ""))
            viewBinding.titleText.setText(StringDecoder.decode("", ""))
            wallet.cash
        } else if (wallet.novice || wallet.fakeNovice) {
            viewBinding.subtitleText.setVisible()
            viewBinding.subtitleText.setText(StringDecoder.decode("", ""))
            viewBinding.titleText.setText(StringDecoder.decode("", ""))
            100
        } else {
            viewBinding.subtitleText.setVisible()
            viewBinding.subtitleText.setText(StringDecoder.decode("", ""))
            viewBinding.titleText.setText(StringDecoder.decode("", ""))
            100
        }
        // needView is in hundredths: 300 shows "3" with no decimals, while 250 fails the check and
        // shows "2.5".
        if (needView % 100 == 0) {
            viewBinding.valueText.text = (needView / 100).toString()
        } else {
            viewBinding.valueText.text = "${needView / 100f}"
        }
        viewBinding.container.setOnClickListener {
            selectedPosition = items.indexOf(wallet)
            itemClickListener2?.onWithdrawItem(wallet)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletV2ItemBinding =
        WalletV2ItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
}
