/*
 * Binds DayItem rows into ItemDayBinding views, choosing label text, background and alpha from
 * each item's state, and sends taps on either view to onDayClick. markDayLoading sets an item's
 * state to 2 and asks for that row to be redrawn, which runs bindItem again with the new state.
 */
package app.calendar2

import app.config.ItemBindingAdapter

import databinding.ItemDayBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources

import com.app.mobile.ui.core.R

class DayAdapter(context: Context) : ItemBindingAdapter<DayItem, ItemDayBinding>(context) {

    /**
     * The owner replaces this to receive taps; the default ignores them.
     */
    var onDayClick: (DayItem) -> Unit = {}

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemDayBinding {
        return ItemDayBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemDayBinding, data: DayItem) {
        viewBinding.dayView.setOnClickListener { onDayClick(data) }
        viewBinding.dayLabel.setOnClickListener { onDayClick(data) }

        // Covers states outside 0 to 2, which the when below leaves alone: for example, state 3
        // gets alpha 0.5.
        viewBinding.dayView.alpha = if (data.state == 0) 1f else 0.5f

        // State 0 shows the day itself; states 1 and 2 show fixed labels instead.
        when (data.state) {
            0 -> {
                viewBinding.dayView.alpha = 1f
                viewBinding.dayLabel.text = data.day
                viewBinding.dayLabel.background = null
            }

            1 -> {
                viewBinding.dayView.alpha = 1f
                viewBinding.dayLabel.text = strings.StringDecoder.decode("", "")
                viewBinding.dayLabel.background =
                    AppCompatResources.getDrawable(context, R.drawable.bg_day_checked)
            }

            2 -> {
                viewBinding.dayView.alpha = 0.5f
                viewBinding.dayLabel.text = strings.StringDecoder.decode("", "")
                viewBinding.dayLabel.background = null
            }
        }
    }

    fun markDayLoading(data: DayItem) {
        // The index is found before the state changes, because DayItem equality includes state.
        val idx = items.indexOf(data)
        data.state = 2
        notifyItemChanged(idx)
    }
}
