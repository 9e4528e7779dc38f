/*
 * Binds WithdrawItem entries into item views and tracks one selected position. bindItem styles the
 * card and label by comparing the item's list index with selectedIndex. It picks label text from
 * the item's flags and shows cash divided by 100. A card click stores the item's index and passes
 * the item to the optional callback, and currentIndex exposes that index.
 */
package app.wallet

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.context.setVisible
import app.wallet.databinding.WalletV2ItemBinding
import com.app.mobile.ui.core.R
import java.text.DecimalFormat
import strings.Strings

class WalletV2Adapter2(context: Context, val onWalletV2ListClickListener: WithdrawItemCallback?) :
    ItemBindingAdapter<WithdrawItem, WalletV2ItemBinding>(context) {
    /**
     * Starts at 0, so the first item is drawn as selected before any click.
     */
    var selectedIndex = 0

    override fun bindItem(viewBinding: WalletV2ItemBinding, data: WithdrawItem) {
        // cash drives both the novice label text and the amount format below.
        val cash=data.cash
        //bind selection
        if (selectedIndex == items.indexOf(data)) {
            // indexOf returns the first equal element, so equal items share one index and the same
            // styling.
            viewBinding.card.setBackgroundResource(R.drawable.Cd368d1ddCd)
            viewBinding.label.setTextColor(context.resources.getColor(R.color.Baa2aa204Ba))
            viewBinding.label.background=context.resources.getDrawable(R.drawable.CCjjj8367jj)
        } else {
            viewBinding.card.setBackgroundResource(R.drawable.CCoo1ooo775)
            viewBinding.label.setTextColor(Color.parseColor(Strings.decode("","")))
            viewBinding.label.background=context.resources.getDrawable(R.drawable.CCjjj5j681j)
        }

        // Flags are checked in order huge, mirage, novice or fakeNovice; every branch makes the
        // label visible.
        if (data.huge) {
            viewBinding.label.setVisible()
            viewBinding.label.text=Strings.decode("","")
        } else if (data.mirage) {
            viewBinding.label.setVisible()
            viewBinding.label.text = Strings.decode("","")
        } else if (data.novice || data.fakeNovice) {
            viewBinding.label.setVisible()
            if (cash>30){
                viewBinding.label.text = Strings.decode("","")
            }else{
                viewBinding.label.text = Strings.decode("","")
            }
        } else {
            viewBinding.label.setVisible()
            viewBinding.label.text=Strings.decode("","")
        }
        // Cash 250 goes through the DecimalFormat pattern as 2.5, while cash 25 prints as "0.25".
        if (cash>30){
            val df = DecimalFormat(Strings.decode("",""))
            val amt=df.format((cash/100f))
            viewBinding.amount.text= amt.toString()
        }else{
            viewBinding.amount.text = (cash/100f).toString()
        }
        viewBinding.card.setOnClickListener {
            onItemClick(data,it)
        }
    }

    private companion object {
        fun WalletV2Adapter2.onItemClick(data: WithdrawItem, it: View) {
            // Only the stored index changes here; a null listener skips the forwarding.
            selectedIndex = items.indexOf(data)
            onWalletV2ListClickListener?.onWithdrawItem(data)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletV2ItemBinding {
        // Passing false with the parent gives layout params without attaching the view.
        val root = WalletV2ItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return root
    }

    val currentIndex: Int get() = selectedIndex
}
