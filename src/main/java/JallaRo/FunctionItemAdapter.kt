/*
 * Shows each MenuItem as a row with its icon and title, and hands a tap on the row to the optional
 * FunctionCodeHandler as the item's function code.
 */
package JallaRo

import databinding.FunctionItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ItemBindingAdapter

class FunctionItemAdapter(
    context: Context,
    private val onUserInfoFunctionItemClickListener: FunctionCodeHandler? = null
) : ItemBindingAdapter<MenuItem, FunctionItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): FunctionItemBinding {
        // Passing false lets the RecyclerView attach the row; the parent only supplies layout
        // params.
        return FunctionItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: FunctionItemBinding, data: MenuItem) {
        viewBinding.apply {
            icon.setImageResource(data.iconRes)
            title.setText(data.title)
            itemContainer.setOnClickListener {
                // With no handler given, taps do nothing.
                onUserInfoFunctionItemClickListener?.handleCode(data.functionCode)
            }
        }
    }
}
