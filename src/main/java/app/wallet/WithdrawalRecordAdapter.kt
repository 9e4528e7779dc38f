/*
 * Fills one row per WithdrawalRecord message. The amount is divided by 10000 and rounded to one
 * decimal, the time is multiplied by 1000 before formatting, and the status picks one of three
 * label and color pairs. The base ItemBindingAdapter calls createBinding to inflate each row and
 * bindItem to fill it.
 */
package app.wallet

import databinding.ItemWithdrawalBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import app.config.ItemBindingAdapter
import app.context.formatDate
import app.context.roundFloat
import com.app.mobile.ui.core.R
import strings.StringDecoder

class WithdrawalRecordAdapter(context: Context) :
    ItemBindingAdapter<WithdrawalRecord, ItemWithdrawalBinding>(context) {

    override fun bindItem(viewBinding: ItemWithdrawalBinding, data: WithdrawalRecord) {
        // Example: an amount of 125000 becomes 12.5 and is shown as "12.5" inside the string
        // resource's format.
        viewBinding.amountText.text = context.getString(R.string.Cpp138p6Cpp, (data.amount / 10000f).roundFloat(1).toString())
        // Scales time by 1000 before formatDate, so a value of 1700 is passed on as 1700000.
        viewBinding.timeText.text = StringDecoder.decode("", "") + (data.time * 1000).formatDate(StringDecoder.decode("", ""))

        // Statuses -1 and 0 share the first label. Status 1 has its own label, and every other
        // value falls through to the else branch.
        when (data.status) {
            -1, 0 -> {
                viewBinding.statusText.apply {
                    // Inside apply, this is the TextView, so the adapter's context is named
                    // explicitly.
                    text = this@WithdrawalRecordAdapter.context.getString(R.string.CqqqqqC6506)
                    setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
            }

            1 -> {
                viewBinding.statusText.apply {
                    text = this@WithdrawalRecordAdapter.context.getString(R.string.Cpp212pCpp7)
                    setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
            }

            else -> {
                viewBinding.statusText.apply {
                    text = this@WithdrawalRecordAdapter.context.getString(R.string.CppCpp5p325)
                    setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
            }
        }
    }

    /**
     * Passes false for attach because the RecyclerView adds the row to the parent itself.
     */
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemWithdrawalBinding = ItemWithdrawalBinding.inflate(
        LayoutInflater.from(context), parent, false
    )
}
