/*
 * Shows a full-screen dialog that cannot be dismissed by touch or cancel. Its content slides into
 * place, it greets the user by nickname, and it lists three award choices for 3, 7 and 14 days.
 * Tapping a choice logs an analytics event with that day count, stores the day in BriveLinConfig,
 * starts BriveLinActivity, plays a click sound and removes the dialog. The adapter is an inner
 * class so that its click handler can reach the enclosing fragment's activity and remove this
 * dialog.
 */
package com.mob.ui.brivelin

import neo.android.ctscroge.tjb.R
import app.analytics.EventTracker as Analytics
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import VelbeRa.BriveLinConfig
import app.config.BaseBindingDialogFragment
import app.config.ItemBindingAdapter
import databinding.ItemNoviceAwardBinding
import databinding.NoviceAwardBinding
import media.RawPlayer
import strings.StringDecoder
import JallaRo.UserManager
import app.window.applyWindowStyle

class BriveLinDialog : BaseBindingDialogFragment<NoviceAwardBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NoviceAwardBinding {
        return NoviceAwardBinding.inflate(inflater, container, false)
    }

    /**
     * Outside touch and cancel are both switched off, so the only exit shown here is tapping a
     * row, whose handler removes the dialog.
     */
    override fun setupContent() {
        requireActivity().applyWindowStyle(false)
        setCanceledOnTouch(false)
        setCancelable(false)
        // translationY runs from the slideOffset dimension to 0 over 700 ms, so the content starts
        // shifted by that offset and ends in its laid-out position.
        val animator = ValueAnimator.ofFloat(
            resources.getDimension(com.app.mobile.ui.core.R.dimen.slideOffset), 0f
        )
        animator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            binding.content.translationY = value
        }
        animator.setDuration(700)
        animator.start()
        // The value is read once; if no user info is present, the text is set to null and shows
        // nothing.
        binding.nickname.text = UserManager.userInfoFlow.value?.nickname
        binding.recyclerView.setAdapter(ItemAdapter(requireContext()))
    }

    /**
     * A dim of zero leaves the window behind unshaded, while MATCH_PARENT width and height make
     * the dialog cover the whole window.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * title and hint are string resource ids, and day is the value sent to analytics and to
     * BriveLinConfig.setDayMode.
     */
    data class AwardItem(
        val title: Int,
        val hint: Int,
        val day: Int
    )

    inner class ItemAdapter(context: Context) :
        ItemBindingAdapter<AwardItem, ItemNoviceAwardBinding>(context) {
        init {
            addItems(
                listOf(
                    AwardItem(
                        R.string.awardTitleDay3,
                        R.string.awardHintDay3,
                        3
                    ),
                    AwardItem(
                        R.string.awardTitleDay7,
                        R.string.awardHintDay7,
                        7
                    ),
                    AwardItem(
                        R.string.awardTitleDay14,
                        R.string.awardHintDay14,
                        14
                    )
                )
            )
        }

        public override fun bindItem(item: ItemNoviceAwardBinding, data: AwardItem) {
            // The span ends one past the first separator: a separator at index 4 colours
            // characters 0 to 4 (end 5, exclusive), and a missing separator gives indexOf -1, so
            // the end is 0 and no colour is applied.
            val spannableString = SpannableString(getString(data.title))
            // Colour the title up to and including the first separator
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                0,
                spannableString.indexOf(StringDecoder.decode("", ""), 0, false) + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            item.title.text = spannableString
            item.hint.setText(data.hint)
            // The day mode is stored before the activity starts, and commitAllowingStateLoss
            // removes the dialog without throwing if the activity has already saved its state.
            item.actionView.setOnClickListener(View.OnClickListener { v: View? ->
                Analytics.trackEvent(
                    StringDecoder.decode("", ""),
                    params = mapOf(StringDecoder.decode("", "") to data.day)
                )
                BriveLinConfig.setDayMode(data.day)
                context.startActivity(Intent(context, BriveLinActivity::class.java))
                RawPlayer.play(com.app.mobile.ui.core.R.raw.clickSound)
                requireActivity().supportFragmentManager.beginTransaction().remove(this@BriveLinDialog)
                    .commitAllowingStateLoss()
            })
        }

        /**
         * Passing false for attachToParent leaves attaching the row to the list itself.
         */
        public override fun createBinding(parent: ViewGroup, viewType: Int): ItemNoviceAwardBinding {
            val inflate = ItemNoviceAwardBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            return inflate
        }
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }
}
