/*
 * Shows a rotating list of text lines in a flipper, one line per name, rebuilt on each content
 * call.
 */
package app.wallet

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterViewFlipper
import flipper.TextFlipperAdapter

/** Rolls one line per name, after the channel's name. */
class MessageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AdapterViewFlipper(context, attrs) {

    fun setContent(channel: String, names: List<String>) {
        // Each call installs a fresh adapter and the channel is prefixed with no separator, so "A"
        // with ["x", "y"] yields "Ax" and "Ay".
        adapter = TextFlipperAdapter<String>(context).apply { setItems(names.map { channel + it }) }
        startFlipping()
    }
}
