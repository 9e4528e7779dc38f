/*
 * Shows a fixed seven-tile sign-in strip. The list is seeded once at construction, and bindItem
 * draws each tile from it. setSelectedDay moves the completed threshold and redraws every tile, so
 * selectedDay is the state that the setter and binding share.
 */
package app.reward

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.PositionBindingAdapter
import app.context.setGone
import app.context.setInvisible
import app.context.setVisible
import app.reward.databinding.SignInItemBinding
import strings.Strings

class SignInAdapter(context: Context) : PositionBindingAdapter<SignInItem, SignInItemBinding>(context) {

    @JvmField
    var selectedDay = 0
    @JvmField
    val items2 = arrayListOf(
        SignInItem(day = 1, money = Strings.decode("", "")),
        SignInItem(day = 2, money = Strings.decode("", "")),
        SignInItem(day = 3, money = Strings.decode("", "")),
        SignInItem(day = 4, money = Strings.decode("", "")),
        SignInItem(day = 5, money = Strings.decode("", "")),
        SignInItem(day = 6, money = Strings.decode("", "")),
        SignInItem(day = 7, money = Strings.decode("", ""))
    )

    init {
        addItems(items2)
    }
    
    // Applies a 20dp size to every character except the last one
    fun styleSuffix(str: String): SpannableString {
        val spannable = SpannableString(str)
        val smallSuffixSize = 20
        // The span end is exclusive, so for "12" only index 0 is resized, and a one-character
        // string gives an empty 0..0 range.
        val suffixIndex = str.length -1
        spannable.setSpan(
            AbsoluteSizeSpan(smallSuffixSize, true), 
            0, 
            suffixIndex, 
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    override fun bindItem(binding: SignInItemBinding, position: Int) {
        val item = items[position]

        binding.dayText.text = item.day.toString() + Strings.decode("", "")
        
        // 判断是否是第7天（大奖励）
        if (position==6) {
            // Both branches set all three views because a recycled binding keeps whatever the
            // previous position left on them.
            setInvisible(binding.normalIcon)
            setVisible(binding.bigRewardIcon)
            setVisible(binding.bigRewardText)
        } else {
            setInvisible(binding.bigRewardIcon)
            setVisible(binding.normalIcon)
            setInvisible(binding.bigRewardText)
        }

        binding.moneyText.text = item.money

        // With selectedDay 3, days 1 to 3 are dimmed to half alpha and show the check mark, while
        // days 4 to 7 stay opaque; the default 0 marks none.
        if(item.day <= selectedDay) {
            binding.card.alpha = 0.5f
            setVisible(binding.checkMark)
        } else {
            binding.card.alpha = 1f
            setGone(binding.checkMark)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): SignInItemBinding {
        return SignInItemBinding.inflate(LayoutInflater.from(context),parent, false)
    }

    override fun getItemCount(): Int {
        // Counts items2 directly, which matches items only while the base list holds exactly the
        // seven seeded entries.
        return items2.size
    }

    fun setSelectedDay(dayIndex: Int) {
        selectedDay = dayIndex
        // Redraws all tiles, since any of them may cross the threshold.
        notifyDataSetChanged()
    }
}
