/*
 * Binds chat summaries into list rows, each showing an icon, a name and the last message with
 * marked ranges recolored. Clicking a row records an analytics click and opens the message screen,
 * passing the item's name, image and its index in the adapter's item list. The highlight routine
 * scans the text for pairs of markers and gives each pair's range a color span.
 */
package ObdaDex

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTracker as Analytics
import app.config.ItemBindingAdapter
import databinding.ItemChatSummaryBinding
import strings.Strings

class MessageAdapter(
    context: Context,
) : ItemBindingAdapter<ChatSummary, ItemChatSummaryBinding>(context) {
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int,
    ): ItemChatSummaryBinding = ItemChatSummaryBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(
        viewBinding: ItemChatSummaryBinding,
        data: ChatSummary,
    ) {
        viewBinding.apply {
            icon.setImageResource(data.imageResId)
            name.text = data.name
            message.text = buildHighlightedText(data.lastMessage)
            // The handler captures the bound item, so its position is found by indexOf only at
            // click time; an item no longer in the list yields -1.
            root.setOnClickListener { openChat(data, this@MessageAdapter, it) }
        }
    }

    companion object {
        private fun openChat(
            data: ChatSummary,
            adapter: MessageAdapter,
            root: View?,
        ) {
            Analytics.trackClick(Strings.decode("", ""))
            MessageActivity.start(data.name, data.imageResId, adapter.items.indexOf(data), adapter.context)
        }
    }

    // Colors every range from an opening marker through the following closing marker.
    fun buildHighlightedText(text: String): SpannableString {
        val spannable = SpannableString(text)
        var start = 0
        var openIndex: Int
        var closeIndex = 0

        // The closing marker is searched from the opening marker's own index, not after it, and
        // the loop ends once either marker is absent.
        while (text.indexOf(Strings.decode("", ""), start).also { openIndex = it } >= 0 &&
            text.indexOf(Strings.decode("", ""), openIndex).also { closeIndex = it } >= 0
        ) {
            val color = Color.parseColor(Strings.decode("", ""))
            spannable.setSpan(
                ForegroundColorSpan(color),
                openIndex,
                closeIndex + 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
            // Scanning resumes at the closing marker itself, so that position can also be matched
            // as the next opening marker.
            start = closeIndex
        }

        return spannable
    }
}
