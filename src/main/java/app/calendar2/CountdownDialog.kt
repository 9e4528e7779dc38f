/*
 * Shows a modal dialog whose confirm button stays dimmed and ignores taps until a three-second
 * count from 3 down to 0 ends. initView wires the button to dismiss, disables it, then starts the
 * animator. The animator's update listener writes each value into the countdown text through a
 * format string. Its end listener restores full opacity, re-enables clicks and replaces the text.
 */
package app.calendar2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import databinding.DialogCountdownBinding
import strings.StringDecoder.decode

class CountdownDialog : BaseBindingDialogFragment<DialogCountdownBinding>() {

    companion object {
        fun newInstance(): CountdownDialog {
            return CountdownDialog()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCountdownBinding {
        return DialogCountdownBinding.inflate(inflater, container, false)
    }

    override fun dialogTag(): String = decode("", "")

    override fun initView() {
        // Touching outside cannot close the dialog, so the countdown cannot be skipped that way.
        setCanceledOnTouch(false)

        binding.confirmButton.setOnClickListener {
            dismiss()
        }

        // These lines come after setOnClickListener, which marks a view clickable again. In the
        // reverse order the button would accept taps during the count.
        binding.confirmButton.alpha = 0.5f
        binding.confirmButton.isClickable = false

        startCountdown()
    }

    fun startCountdown() {
        // Over 3000 ms the int values run 3, 2, 1 and 0, each shown for roughly a second. Several
        // frames in a row can deliver the same value.
        val animator = ValueAnimator.ofInt(3, 0)
        animator.duration = 3000

        animator.addUpdateListener { updatedAnimation ->
            val currentValue = updatedAnimation.animatedValue as Int

            binding.countdownText.text = String.format(decode("", ""), currentValue.toString())
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.confirmButton.alpha = 1f
                binding.confirmButton.isClickable = true
                binding.countdownText.text = decode("", "")
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }
}
