/*
 * Feeds a list to an AdapterView as single-line text rows, each showing the item's toString.
 * setItems copies the given list in place of the old one and notifies observers.
 */
package flipper

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class TextFlipperAdapter<T>(private val context: Context) : BaseAdapter() {

    private val items = mutableListOf<T>()

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setData(list: List<T>) = setItems(list)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view that is not a TextView is dropped for a new row with an end ellipsis.
        val view = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        view.text = items[position].toString()
        return view
    }
}
