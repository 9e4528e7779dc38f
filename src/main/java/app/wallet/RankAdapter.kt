/*
 * Binds LevelRate rows, each showing a level with its count and a rate percentage. The row for the
 * tier the user's ad count falls into is coloured. An item is that tier when the ad count is at
 * least its count and below the next item's count; the last item only needs the count reached. For
 * example, with counts 10, 20 and 30 and an ad count of 25, only the 20 row is coloured. The last
 * item's row view is always hidden.
 */
package app.wallet

import ad.express.StringAppender
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.config.ItemBindingAdapter
import app.context.setGone
import app.databinding.RankItemBinding
import JallaRo.UserManager
import strings.Strings

class RankAdapter(context: Context): ItemBindingAdapter<LevelRate, RankItemBinding>(
    context
) {
    override fun bindItem(
        viewBinding: RankItemBinding,
        data: LevelRate
    ) = with(viewBinding){
        // The text is built from the level via StringAppender, followed by the count and a fixed
        // suffix.
        rankText.text = buildString {
            StringAppender.append(this, data.level, "", "")
            append(data.count)
            append(Strings.encodestring("", ""))
        }
        percentText.text = "${data.rate}%"
        val userManager = UserManager.instance
        if(userManager.getAdCount() >= data.count){
            // indexOf finds the item by equality, so the comparison is always against the
            // following item's count.
            if(items.indexOf(data) != items.size - 1){
                if(userManager.getAdCount() < items[items.indexOf(data)+1].count){
                    rankText.setTextColor(Color.parseColor(Strings.encodestring("", "")))
                    percentText.setTextColor(Color.parseColor(Strings.encodestring("", "")))
                }
            }else{
                rankText.setTextColor(Color.parseColor(Strings.encodestring("", "")))
                percentText.setTextColor(Color.parseColor(Strings.encodestring("", "")))
            }
        }
        // The same tier test is repeated, and applyHighlightColor sets the final colour over the
        // one set above.
        if (items.indexOf(data) == items.size - 1) {
            // Only the row view is hidden, and the text colours are still applied for the last
            // item.
            row.setGone()
            if (userManager.getAdCount() >= data.count) {
                rankText.applyHighlightColor()
                percentText.applyHighlightColor()
            }
        } else {
            if (userManager.getAdCount() >= data.count &&
                userManager.getAdCount() < items[items.indexOf(data) + 1].count
            ) {
                rankText.applyHighlightColor()
                percentText.applyHighlightColor()
            }
        }
    }

    /**
     * A member extension, usable only inside this adapter.
     */
    fun TextView.applyHighlightColor() {
        setTextColor(Color.parseColor(Strings.encodestring("", "")))
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): RankItemBinding {
        return RankItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
