/*
 * Binds each AwardState row of the prize wheel list to a PrizeWheelItemBinding. createBinding
 * inflates the item view, and bindItem maps the state's status code to the status and box
 * drawables, a label and its colour. The box reacts to taps only in the ready state, where it
 * hands needTimes to the listener.
 */
package com.app.mobile.ui.pwheel

import app.config.ItemBindingAdapter

import com.b.w.mobile.R

import RenvoTia.AwardState
import RenvoTia.TimesSpender

import databinding.PrizeWheelItemBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal class PrizeWheelAdapter(context: Context, @JvmField val treasureBoxClickListener: TimesSpender?) :
    ItemBindingAdapter<AwardState, PrizeWheelItemBinding>(context) {

    /**
     * Maps a status code to a drawable id. Any code other than 0, 1 or 2 falls back to the locked
     * image, as the other lookups in this class also do.
     */
    fun getBoxImage(status: Int): Int {
        return when (status) {
            OPENED -> R.drawable.box_opened
            READY -> R.drawable.box_ready
            LOCKED -> R.drawable.box_locked
            else -> R.drawable.box_locked
        }
    }

    fun getStatusImage(status: Int): Int {
        return when (status) {
            OPENED -> R.drawable.status_opened
            READY -> R.drawable.status_ready
            LOCKED -> R.drawable.status_locked
            else -> R.drawable.status_locked
        }
    }

    fun getBackgroundImage(status: Int): Int {
        return when (status) {
            OPENED -> R.drawable.bright_background
            READY -> R.drawable.bright_background
            LOCKED -> R.drawable.dim_background
            else -> R.drawable.dim_background
        }
    }

    fun getTextColor(status: Int): Int {
        return when (status) {
            OPENED -> R.color.text_opened
            READY -> R.color.text_ready
            LOCKED -> R.color.text_locked
            else -> R.color.text_locked
        }
    }

    /**
     * Only the locked case formats needTimes into the string: status 0 with needTimes 3 passes 3
     * into need_times.
     */
    fun getStatusText(status: Int, needTimes: Int): String {
        val string = when (status) {
            OPENED -> context.resources.getString(R.string.string_opened)
            READY -> context.resources.getString(R.string.string_ready)
            LOCKED -> context.resources.getString(R.string.need_times, needTimes)
            else -> context.resources.getString(R.string.need_times)
        }
        return string
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): PrizeWheelItemBinding {
        return PrizeWheelItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: PrizeWheelItemBinding, data: AwardState) {

        viewBinding.statusImage.setImageResource(getStatusImage(data.status))

        // 设置宝箱图片
        viewBinding.boxImage.setImageResource(getBoxImage(data.status))
        viewBinding.statusText.setText(getStatusText(data.status, data.needTimes))
        // getTextColor returns a colour resource id, so it is resolved to a colour value here
        // before setTextColor uses it.
        viewBinding.statusText.setTextColor(context.resources.getColor(getTextColor(data.status)))

        // 处理点击事件
        viewBinding.boxImage.setOnClickListener(View.OnClickListener {
            // With a null listener, a tap does nothing.
            treasureBoxClickListener?.spend(data.needTimes)
        })

        // The listener is attached for every status, but disabling the view for anything except
        // READY means only ready boxes respond to taps.
        viewBinding.boxImage.setEnabled(data.status == READY)
    }

    private companion object {
        // Award box status values
        const val LOCKED = 0
        const val READY = 1
        const val OPENED = 2
    }
}
