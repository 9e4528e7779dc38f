/*
 * Shows a cash amount in a dialog that is 90% of the screen width and full height, and can only be
 * closed with its confirm button. newInstance puts the amount into the arguments Bundle, and
 * setupViews reads it back into cashNum before showing it. setupViews also preloads an ad, plays a
 * pop-in animation on the badge and wires up the button. Tapping confirm dismisses the dialog,
 * then schedules calendar reminders on an IO coroutine if permission is held; otherwise it
 * requests permission and logs an event. The screen is kept on while the dialog is resumed.
 */
package app.wallet

import ad.manager.AdSlotManager
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import app.analytics.EventTracker
import app.calendar.CalendarReminderHelper
import app.config.BaseBindingDialogFragment
import app.databinding.CashSuccessBinding
import app.window.WindowHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import strings.StringDecoder

class CashSuccessDialog : BaseBindingDialogFragment<CashSuccessBinding>() {
    companion object {
        /**
         * A null cashNum is stored as is; setupViews then swaps it for the decoded default.
         */
        fun newInstance(cashNum: String?): CashSuccessDialog {
            val dialog = CashSuccessDialog()
            val args = Bundle()
            args.putString(StringDecoder.decode("", ""), cashNum)
            dialog.arguments = args
            return dialog
        }
    }
    var cashNum = StringDecoder.decode("", "")
    override fun getDialogTag(): String {
        return StringDecoder.decode("", "")
    }

    override fun getLayoutWidth(): Int {
        // On a display 1080 pixels wide this gives 972; toInt drops any fraction.
        return (resources.displayMetrics.widthPixels * 0.9f).toInt()
    }
    override fun getGravity(): Int {
        return -1
    }
    override fun getLayoutHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
    override fun setupViews() {
        AdSlotManager.getLazyInstance().preloadAd(2000)
        // The elvis fallback covers both missing arguments and a missing value, so cashNum is
        // never null.
        cashNum = arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        binding.amountText.text = cashNum
        setCanceledOnTouch(false)
        // Cancelling is turned off, so the dialog only closes through the confirm button's dismiss
        // call.
        setCancelable(false)

        val animator = ValueAnimator.ofFloat(1.0f, 0.9f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.confirmButton.scaleX = scale
                binding.confirmButton.scaleY = scale
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE

        }
        // Badge scale and alpha move together from 0.3 to 1.0 over 300 ms; the overshoot
        // interpolator briefly takes the value past 1.0 before it settles.
        val animator2 = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.badge.scaleX = scale
                binding.badge.scaleY = scale
                binding.badge.alpha = scale
            }
            interpolator = OvershootInterpolator()
            duration = 300L
        }

        animator2.start()
        binding.confirmButton.setOnClickListener {
            //调取日历接口---弹框
            dismissAllowingStateLoss()
            if (CalendarReminderHelper.hasCalendarPermissions(activity)){
                // The work runs off the main thread, and because it uses GlobalScope it is not
                // cancelled when the dialog closes.
                GlobalScope.launch(Dispatchers.IO) {
                    CalendarReminderHelper.scheduleReminders(activity,true)
                }
            }else{
                CalendarReminderHelper.requestCalendarPermissions(activity)
                EventTracker.logEvent(StringDecoder.decode("", ""))
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CashSuccessBinding {
        return CashSuccessBinding.inflate(inflater, container, false)
    }
    override fun onResume() {
        super.onResume()
        // This runs on every resume; nothing in this class turns keep-screen-on back off.
        WindowHelper.keepScreenOn(requireActivity(), true)
    }
}
