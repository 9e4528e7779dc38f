/*
 * Binds each FuncItem to an inflated FuncItemBinding row, filling icon, optional adorn image,
 * title, description and card color, and passes a tapped row's alias to the optional listener.
 */
package adui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.context.setGone
import app.context.setVisible
import databinding.FuncItemBinding

class FuncAdapter(
    context: Context,
    @JvmField val clickListener: FuncClickListener?,
) : ItemBindingAdapter<FuncItem, FuncItemBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): FuncItemBinding {
        return FuncItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: FuncItemBinding, data: FuncItem) = with(viewBinding) {
        iconView.setImageResource(data.funcIconRes)
        // A zero adorn resource means no adorn image, so the view is hidden instead of being set
        // to that id; the else branch shows it again, keeping visibility matched to the current
        // item.
        if (data.funcAdornRes == 0) {
            adornView.setGone()
        } else {
            adornView.setVisible()
            adornView.setImageResource(data.funcAdornRes)
        }
        titleView.text = data.funcTitle
        descView.text = data.funcDesc
        cardView.setCardBackgroundColor(data.bgColor)
        root.setOnClickListener {
            // With no listener set, a tap does nothing.
            clickListener?.onFuncSelected(data.funcAlias)
        }
    }
}
