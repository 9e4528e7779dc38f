/*
 * Shows a full-screen dialog that cannot be cancelled and displays an amount passed in through its
 * arguments. newInstance stores the amount in a Bundle, and setupViews reads it back and requests
 * an ad. It then plays an entrance scale-and-fade on fadeView, and when that ends it starts three
 * looping animations. The cancel button appears after two seconds; confirm opens a task dialog
 * before dismissing this one, while cancel only dismisses.
 */
package app.wallet

import databinding.DialogCashBinding
import app.window.WindowHelper
import ad.manager.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.config.BaseBindingDialogFragment
import app.context.setVisible
import com.app.mobile.ui.core.createTaskDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import strings.StringDecoder

class CashDialogFragment : BaseBindingDialogFragment<DialogCashBinding>() {

    /**
     * No dim behind the window, and the window fills the screen in both directions.
     */
    override fun getDimAmount() = 0f

    override fun getWindowWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getWindowHeight() = WindowManager.LayoutParams.MATCH_PARENT

    @JvmField
    var amountText = StringDecoder.decode("","")

    override fun getPageName() = StringDecoder.decode("","")

    override fun setupViews() {
        AdSlotManager.getLazyInstance().requestAd(2000)

        // The key must match the one written in newInstance; if the arguments are missing or hold
        // no string under that key, the decoded default is used instead.
        amountText = arguments?.getString(StringDecoder.decode("","")) ?: StringDecoder.decode("","")
        // Together with setCancelable(false), this stops the back press and outside taps from
        // closing the dialog, so only the two buttons dismiss it.
        setCanceledOnTouch(false)
        setCancelable(false)

        // Scale swings between 1 and 0.9 and reverses every 350 ms with no repeat limit.
        val confirmAnim =
            ValueAnimator.ofFloat(1f, 0.9f).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    binding.confirmButton.scaleX = value
                    binding.confirmButton.scaleY = value
                }
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 350
            }

        // pulseView shrinks fully to zero and grows back to full size on the same 350 ms cycle.
        val pulseAnim =
            ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    binding.pulseView.scaleX = value
                    binding.pulseView.scaleY = value
                }
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 350
            }

        val bounceDownListUpAnim =
            ValueAnimator.ofFloat(50f).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    binding.amountLabel.translationX = value
                    binding.amountLabel.translationY = value
                }
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 350
            }

        // The overshoot interpolator carries the scale briefly past 1 before it settles, and alpha
        // follows the same value, starting at 0.3.
        ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.fadeView.scaleX = scale
                binding.fadeView.scaleY = scale
                binding.fadeView.alpha = scale
            }
            interpolator = OvershootInterpolator()
            duration = 300

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // The three loops begin only after the entrance animation's end callback fires.
                override fun onAnimationEnd(animation: Animator) {
                    confirmAnim.start()
                    pulseAnim.start()
                    bounceDownListUpAnim.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }.also { cancelWithView(it, confirmAnim, pulseAnim, bounceDownListUpAnim) }

        // The coroutine is tied to the fragment's lifecycle, so the delayed reveal is dropped if
        // the fragment is destroyed within two seconds.
        lifecycleScope.launch {
            delay(2000)
            binding.cancelButton.setVisible()
        }
        binding.amountView.text = amountText


        binding.confirmButton.setOnClickListener {
            // The task dialog goes on the activity's fragment manager rather than this dialog's,
            // so it is not tied to the dismissal below.
            createTaskDialog(StringDecoder.decode("","")).show(
                requireActivity().supportFragmentManager,
                StringDecoder.decode("","")
            )
            // Allowing state loss means dismissing does not fail if the activity has already saved
            // its state.
            dismissAllowingStateLoss()
        }

        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        /**
         * A null cashNum is stored as is, which makes setupViews use its fallback text.
         */
        fun newInstance(cashNum: String?) =
            CashDialogFragment().apply {
                arguments =
                    Bundle().apply { putString(StringDecoder.decode("",""), cashNum) }
            }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCashBinding = DialogCashBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
        // This is reapplied on every resume, including when the app returns from the background.
        WindowHelper.setFullScreen(requireActivity(), true)
    }
}
