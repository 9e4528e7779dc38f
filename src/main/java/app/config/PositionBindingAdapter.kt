/*
 * RecyclerView adapter that keeps its own item list but hands subclasses the position instead of
 * the item, so bindItem must read items itself. Views come from createBinding, wrapped in a
 * PositionBindingViewHolder. The payload-aware onBindViewHolder routes to bindPayload only when
 * payloads are non-empty.
 */
package app.config

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class PositionBindingAdapter<E, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<PositionBindingViewHolder<VB>>() {

    val items = arrayListOf<E>()
    var clickListener: OnItemClickListener<E>? = null

    fun addItem(data: E) {
        items.add(data)
        // The new element sits at the last index: a size of 3 becomes 4, and position 3 is
        // reported.
        notifyItemInserted(items.size - 1)
    }

    fun addItems(dataList: List<E>) {
        setItems(dataList, false)
    }

    fun setItems(dataList: List<E>, reset: Boolean) {
        if (reset) items.clear()
        items.addAll(dataList)
        // Redraws everything, since the changed range is not tracked.
        notifyDataSetChanged()
    }

    /**
     * Has the same effect as setItems(dataList, true).
     */
    fun replaceItems(dataList: List<E>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setOnClickListener(onListItemClickListener: OnItemClickListener<E>?) {
        clickListener = onListItemClickListener
    }

    fun getItem(position: Int): E? {
        // Returns null past the end; a negative position throws instead.
        if (position >= items.size) return null
        return items[position]
    }

    override fun getItemCount(): Int = items.size

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    abstract fun bindItem(viewBinding: VB, position: Int)

    /**
     * By default payloads are dropped and the item is fully rebound.
     */
    open fun bindPayload(viewBinding: VB, position: Int, payloads: MutableList<Any>) {
        bindItem(viewBinding, position)
    }

    override fun onBindViewHolder(holder: PositionBindingViewHolder<VB>, position: Int) {
        bindItem(holder.binding, position)
    }

    override fun onBindViewHolder(
        holder: PositionBindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            bindItem(holder.binding, position)
        } else {
            bindPayload(holder.binding, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PositionBindingViewHolder<VB> {
        val binding: VB = createBinding(parent, viewType)
        return PositionBindingViewHolder(binding)
    }

}
