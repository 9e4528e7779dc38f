/*
 * Generic RecyclerView adapter that owns its item list and leaves view creation and binding to
 * subclasses. onCreateViewHolder wraps the result of createBinding in a BindingViewHolder. Both
 * onBindViewHolder overloads look up the item at that position and pass it to bindItem, or to
 * bindPayload when partial-update payloads arrive. getItemCount reads items directly, so every
 * mutation must go through that list.
 */
package app.config

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ItemBindingAdapter<E, VB : ViewBinding>(val context: Context) : RecyclerView.Adapter<BindingViewHolder<VB>>() {

    val items = mutableListOf<E>()
    var itemClickListener: OnItemClickListener<E>? = null
    var emptyMessage = ""

    fun addItem(data: E) {
        items.add(data)
        // Only the appended slot is announced: a list of 3 grows to 4 and position 3 is reported
        // as inserted.
        notifyItemInserted(items.size - 1)
    }

    fun addItems(dataList: List<E>) {
        setItems(dataList, false)
    }

    fun setItems(dataList: List<E>, reset: Boolean) {
        if (reset) items.clear()
        items.addAll(dataList)
        // Redraws the whole list whether or not reset cleared it first.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onListItemClickListener: OnItemClickListener<E>?) {
        itemClickListener = onListItemClickListener
    }

    fun getItem(position: Int): E? {
        // Positions past the end give null, but a negative position still reaches items[position]
        // and throws.
        if (position >= items.size) return null
        return items[position]
    }

    override fun getItemCount(): Int = items.size

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    abstract fun bindItem(viewBinding: VB, data: E)

    /**
     * By default payloads are ignored and a full rebind runs; override this to apply partial
     * updates.
     */
    open fun bindPayload(viewBinding: VB, data: E, payloads: MutableList<Any>) {
        bindItem(viewBinding, data)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        bindItem(holder.binding, items[position])
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<VB>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView passes an empty payload list for a full bind, so that case goes straight to
        // bindItem.
        if (payloads.isEmpty()) {
            bindItem(holder.binding, items[position])
        } else {
            bindPayload(holder.binding, items[position], payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val binding: VB = createBinding(parent, viewType)
        return BindingViewHolder(binding)
    }

    /**
     * All three wrappers end in setItems; submitList always clears first.
     */
    fun setData(dataList: List<E>, reset: Boolean) = setItems(dataList, reset)

    fun submitListWithDiff(dataList: List<E>, reset: Boolean) = setItems(dataList, reset)

    fun submitList(dataList: List<E>) = setItems(dataList, true)
}
