/*
 * Holds a ViewBinding and uses its root as the item view for PositionBindingAdapter.
 */
package app.config

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class PositionBindingViewHolder<VB : ViewBinding>(viewBinding: VB) : RecyclerView.ViewHolder(
    viewBinding.root
) {
    val binding: VB = viewBinding
}
