/*
 * A list adapter that inflates one ActivityHost binding per row and fills it from an OptionItem,
 * showing its icon resource and title. It forwards taps on the whole row to the shared item click
 * listener.
 */
package app.options

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.ui.binding.ActivityHost

class ImageItemAdapter(context: Context) : ItemBindingAdapter<OptionItem, ActivityHost>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ActivityHost =
        ActivityHost.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: ActivityHost, data: OptionItem) {
        viewBinding.apply {
            iconView.setImageResource(data.optIcon)
            titleView.text = data.optTitle
            // Passes the bound item itself to the listener; when no listener is set, the ?. call
            // does nothing.
            root.setOnClickListener {
                itemClickListener?.onItemClick(data)
            }
        }
    }
}
