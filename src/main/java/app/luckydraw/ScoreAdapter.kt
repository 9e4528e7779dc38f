/*
 * Binds a list of CashPrize items into score rows, each showing an amount, an enabled marker and a
 * selected or unselected icon. A single selectedIndex marks the chosen row. setSelectedIndex
 * refreshes only the old and new rows, passing payload 1. bindPayload, when called with payloads,
 * redraws just the selection icon, while bindItem does the full binding.
 */
package app.luckydraw

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.context.setGone
import app.context.setVisible
import com.app.mobile.ui.core.R
import app.databinding.ScoreItemBinding
import app.logging.Logger
import strings.StringDecoder

class ScoreAdapter(context: Context) : ItemBindingAdapter<CashPrize, ScoreItemBinding>(context) {

    /**
     * -1 means no row is selected, and setSelectedIndex never notifies a negative index.
     */
    @JvmField
    var selectedIndex: Int = -1

    fun setSelectedIndex(selectIndex: Int) {
        Logger.LogFactory.log(
            StringDecoder.decode(
                "",
                ""
            ) + selectIndex
        )
        val preIndex = selectedIndex
        // Passing the same index does nothing. For example, changing from 2 to 4 notifies rows 2
        // and 4, while changing from 2 to -1 clears the selection and notifies only row 2.
        if (preIndex != selectIndex) {
            selectedIndex = selectIndex
            if (preIndex >= 0) {
                notifyItemChanged(preIndex, 1)
            }
            if (selectIndex >= 0) {
                notifyItemChanged(selectIndex, 1)
            }
        }
    }

    override fun bindItem(viewBinding: ScoreItemBinding, data: CashPrize) {
        // Zero shows the decoded string instead of a number. Other values are divided by 100: 500
        // shows "5", while 250 goes through float division and shows "2.5".
        if (data.cashNum == 0) {
            viewBinding.amountText.setText(StringDecoder.decode("", ""))
        } else if (data.cashNum % 100 == 0) {
            viewBinding.amountText.text = (data.cashNum / 100).toString()
        } else {
            viewBinding.amountText.text = (data.cashNum / 100.0f).toString()
        }
        if (data.enabled) {
            viewBinding.statusIcon.setVisible()
        } else {
            viewBinding.statusIcon.setGone()
        }
        // indexOf returns the first item equal to data, so if two CashPrize values are equal, only
        // the first position can show as selected.
        if (selectedIndex == items.indexOf(data)) {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_score_selected)
        } else {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_score_unselected)
        }
    }

    override fun bindPayload(
        viewBinding: ScoreItemBinding,
        data: CashPrize,
        payloads: MutableList<Any>
    ) {
        if (selectedIndex == items.indexOf(data)) {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_score_selected)
        } else {
            viewBinding.selectionIcon.setImageResource(R.drawable.ic_score_unselected)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ScoreItemBinding {
        return ScoreItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
