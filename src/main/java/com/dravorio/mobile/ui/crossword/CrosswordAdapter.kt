/*
 * Fills one crossword item view per LevelRecord. createBinding inflates the item layout, and
 * bindItem then sets it up for each record. A reward record shows the reward icon in place of the
 * number and lock text. The level number picks one of two text sizes, switching at 100. The cell
 * state picks the icon drawable and the text colors.
 */
package com.dravorio.mobile.ui.crossword

import app.config.ItemBindingAdapter
import binding.CrosswordItemBinding
import app.levelreward.model.CellState
import app.levelreward.model.LevelRecord
import strings.StringDecoder

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.mobile.ui.core.R as CoreR

class CrosswordAdapter(context: Context): ItemBindingAdapter<LevelRecord, CrosswordItemBinding>(context) {
    override fun bindItem(viewBinding: CrosswordItemBinding, data: LevelRecord) {

        viewBinding.apply {
            // Reward true hides lockText and number and shows rewardIcon, and false does the
            // reverse, so each bind sets all three visibilities.
            lockText.visibility = if (data.reward) View.GONE else View.VISIBLE
            number.visibility = if (data.reward) View.GONE else View.VISIBLE
            rewardIcon.visibility = if (data.reward) View.VISIBLE else View.GONE
            number.text = "${data.levelInt}"

            // Levels of 100 and above take dimenLargeText and 99 and below take dimenSmallText.
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
            if (data.levelInt >= 100){
                number.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(CoreR.dimen.dimenLargeText)
                )
            } else {
                number.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(CoreR.dimen.dimenSmallText)
                )
            }
            // ANSWERED, CURRENT and UNANSWERED each set their own icon drawable and colors for
            // both number and lockText. Any other state leaves the icon and colors unchanged.
            when(data.levelStatus){
                CellState.ANSWERED -> {
                    icon.setImageResource(R.drawable.drawableSlot6)
                    number.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    lockText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
                CellState.CURRENT -> {
                    icon.setImageResource(R.drawable.drawableSlot7)
                    number.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    lockText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
                CellState.UNANSWERED -> {
                    icon.setImageResource(R.drawable.drawableSlot8)
                    number.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    lockText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
                else -> {}
            }
        }

    }

    override fun createBinding(parent: ViewGroup, viewType: Int): CrosswordItemBinding {
        // Passing false with the parent lets the parent supply layout params without attaching the
        // view to it.
        return CrosswordItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
