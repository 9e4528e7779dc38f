/*
 * Shows a full-screen, non-cancellable cash-out dialog that fills in the user's nickname, a tip
 * and the current date, then reveals its content through a chain of value animators. The amount
 * given to newInstance travels in the arguments bundle and is read back in initView under the same
 * key. The animators run in this order: content fade-in, outer-circle scale and fade together,
 * pulse, a 300 ms coroutine delay that shows the confirm button, a flash, then an endlessly
 * repeating breathing scale. Tapping confirm dismisses the dialog and then either schedules
 * calendar reminders on the IO dispatcher or requests calendar permission and records a click
 * event.
 */
package app.wallet

import ad.manager.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.calendar.CalendarReminderHelper
import app.config.BaseBindingDialogFragment
import app.context.setVisible
import app.databinding.DialogCashOutBinding
import app.analytics.EventTracker
import JallaRo.UserManager
import app.net.TimeUtil
import app.window.WindowHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder

class CashOutDialog : BaseBindingDialogFragment<DialogCashOutBinding>() {

    /**
     * Holds a decoded default until initView replaces it with the value from the arguments.
     */
    var cashNum: String = StringDecoder.decode("", "")


    override fun getLayoutWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCashOutBinding {
        return DialogCashOutBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        AdSlotManager.getLazyInstance().showAd(2000);
        // 从Bundle中获取cashNum
        cashNum = arguments?.getString(StringDecoder.decode("梗度生岍盖尳店居樸佟屻禳督苓昅宿隄奧钽使泲", "没坴嶌面盖疯揫轶猵")) ?: StringDecoder.decode("", "")
        // Both outside touches and back-cancel are disabled, so the confirm button is the only
        // dismissal path shown here.
        setCanceledOnTouch(false)
        setCancelable(false)
        // If getUserInfo returns null, the safe call sets the text to null.
        binding.tvNickname.text = UserManager.getUserInfo()?.nickname
        binding.tvTip.text = getString(R.string.cash_out_tip)
        binding.tvTime.text = TimeUtil.formatCurrentDate()
        // 按钮缩放呼吸动画 1.0 -> 0.9（往返循环）
        val alphaAnim = ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                binding.btnConfirm.scaleX = alpha
                binding.btnConfirm.scaleY = alpha

            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 350
        }

        // 按钮快闪动画，结束后启动呼吸动画
        val flashAnim = ValueAnimator.ofFloat(0.5f, 1.0f).apply {
            addUpdateListener { anim ->
                val value = anim.animatedValue as Float
                binding.btnConfirm.alpha = value
            }
            duration = 60;
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(a: android.animation.Animator) {}
                override fun onAnimationEnd(a: android.animation.Animator) {
                    alphaAnim.start()
                }
                override fun onAnimationCancel(a: android.animation.Animator) {}
                override fun onAnimationRepeat(a: android.animation.Animator) {}
            })
        }
        cancelWithView(flashAnim, alphaAnim)



        // 脉冲动画（1.0→0.8→1.0）
        val pulseAnim = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f).apply {
            addUpdateListener { anim ->
                val scale = anim.animatedValue as Float
                binding.pulseView.scaleX = scale
                binding.pulseView.scaleY = scale
            }
            interpolator = LinearInterpolator()
            duration = 240

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    // Launched in lifecycleScope, so the delay and the button reveal are tied to
                    // the fragment's lifecycle. The button becomes visible just before the flash
                    // starts it at alpha 0.5.
                    lifecycleScope.launch {
                        delay(300)
                        binding.btnConfirm.setVisible()
                        // 脉冲结束后启动快闪
                        flashAnim.start()
                    }
                }
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
        }


        // Shrinks the circle from three times its size to normal in 240 ms, alongside the 0.1 to 1
        // alpha animator of the same length. Only this scale animator has a listener, and that
        // listener starts the pulse.
        val outerCircleScaleAnim = ValueAnimator.ofFloat(3f, 1f).apply {
            addUpdateListener { anim ->
                val scale = anim.animatedValue as Float
                binding.outerCircle.scaleX = scale
                binding.outerCircle.scaleY = scale
            }
            interpolator = LinearInterpolator()
            duration = 240
        }

         val outerCircleAlphaAnim = ValueAnimator.ofFloat(0.1f, 1f).apply {
            addUpdateListener { anim ->
                val alpha = anim.animatedValue as Float
                binding.outerCircle.alpha = alpha
            }
            interpolator = LinearInterpolator()
            duration = 240
        }


        // 通用渐变动画（让新区域逐渐显现，alpha：0 → 1）
        val contentFadeInAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float

                binding.layoutContent.alpha = alpha
            }
            interpolator = LinearInterpolator()
            duration = 210
        }

        // 链式执行：内容渐显 → 外圈缩放+渐显 → 脉冲 → 按钮快闪 → 按钮呼吸
        contentFadeInAnim.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(p0: android.animation.Animator) {}
            override fun onAnimationEnd(p0: android.animation.Animator) {
                // The circle is made visible after both animators start, so it appears with their
                // starting scale and alpha rather than at its layout defaults.
                outerCircleScaleAnim.start(); outerCircleAlphaAnim.start()

                binding.outerCircle.setVisible()


            }
            override fun onAnimationCancel(p0: android.animation.Animator) {}
            override fun onAnimationRepeat(p0: android.animation.Animator) {}
        })
        // 外圈缩放结束后启动脉冲
        outerCircleScaleAnim.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(p0: android.animation.Animator) {}

            override fun onAnimationEnd(p0: android.animation.Animator) {

                pulseAnim.start()

            }
            override fun onAnimationCancel(p0: android.animation.Animator) {}
            override fun onAnimationRepeat(p0: android.animation.Animator) {}
        })
        // Starts the chain. Fade 210 + circle 240 + pulse 240 + delay 300 + flash 60 means
        // breathing begins about 1050 ms after this call.
        contentFadeInAnim.start()

        binding.btnConfirm.setOnClickListener {
            // The dialog is dismissed first. The following branch then passes activity, a nullable
            // reference, straight to the helper.
            dismissAllowingStateLoss()
            if (CalendarReminderHelper.hasCalendarPermissions(activity)) {
                // Runs in GlobalScope on the IO dispatcher, so scheduling is not bound to the
                // dismissed dialog's lifecycle.
                GlobalScope.launch(Dispatchers.IO) {
                    CalendarReminderHelper.scheduleReminders(activity, true)
                }
            } else {
                CalendarReminderHelper.requestCalendarPermissions(activity)
                // The click event is tracked only in the branch without calendar permission.
                EventTracker.trackButtonClick(StringDecoder.decode("遬睬匄技奄篍怛髑恴粸毀肑洢胈某尘钵榴耰掉", "丂瞣烄击铫篚愣煂姉頱枹犛洎腫"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume rather than once in initView, so full screen is set again
        // whenever the dialog returns to the foreground.
        WindowHelper.setFullScreen(requireActivity(), true)
    }

    override fun getPageName(): String = StringDecoder.decode("EssZKq懈为翜笴", "srX揤猓")

    override fun getDimAmount(): Float {
        return 0.9f
    }
    companion object {
        /**
         * A null cashNum is stored as given, and initView then uses its decoded fallback.
         */
        fun newInstance(cashNum: String?): CashOutDialog {
            val dialog = CashOutDialog()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode("梗度生岍盖尳店居樸佟屻禳督苓昅宿隄奧钽使泲", "没坴嶌面盖疯揫轶猵"), cashNum)
            dialog.setArguments(bundle)
            return dialog
        }
    }
}
