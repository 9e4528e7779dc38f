/*
 * Shows each word string as a list row and passes a tap on that row, with its string, to the
 * adapter's item click listener.
 */
package app.levelreward.model

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.ItemBindingAdapter
import app.databinding.WordItemBinding

class WordAdapter(context: Context) : ItemBindingAdapter<String, WordItemBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): WordItemBinding {
        return WordItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: WordItemBinding, data: String) {
        viewBinding.wordText.text = data
        // The safe call means a tap does nothing until a listener is set.
        viewBinding.root.setOnClickListener { itemClickListener?.accept(data) }
    }
}
