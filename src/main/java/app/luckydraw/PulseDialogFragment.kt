/*
 * Shows a full-screen, undimmed dialog in which a pulse image pops in, after which the close
 * button keeps pulsing and the content keeps bobbing. It also shows an ad count as progress out of
 * 5. setupView builds three ValueAnimators: a one-shot scale-and-alpha entrance, plus two endless
 * loops that ChainedAnimatorListener starts when the entrance ends. The looping pair is also
 * passed to cancelWithView. The close and cancel buttons both dismiss the dialog, with state loss
 * allowed.
 */
package app.luckydraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.config.BaseBindingDialogFragment
import app.wallet.WalletManager
import app.databinding.PulseDialogBinding
import strings.StringDecoder

class PulseDialogFragment : BaseBindingDialogFragment<PulseDialogBinding>() {

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun setupView() {
        // Create alpha and scale animation
        val pulseImageScaleAlphaUpdateListener = ValueAnimator.AnimatorUpdateListener {
            // One value drives scale and alpha together, so the image grows from 30% size while
            // fading in from 30% opacity. OvershootInterpolator can briefly carry the value past
            // 1.
            val scale = it.animatedValue as Float
            binding.pulseImage.scaleX = scale
            binding.pulseImage.scaleY = scale
            binding.pulseImage.alpha = scale
        }

        // Create scale pulse animation
        val pulseImageUpdateListener = ValueAnimator.AnimatorUpdateListener {
            val scale = it.animatedValue as Float

            binding.closeButton.let { imageView ->
                imageView.scaleX = scale
                imageView.scaleY = scale
            }
        }

        val translationUpdateListener = ValueAnimator.AnimatorUpdateListener {
            binding.content.translationY = it.animatedValue as Float
        }

        // The content swings between -10 and +10 px over 700 ms. REVERSE makes each repeat run
        // backwards, so the motion never jumps back to -10.
        val translationAnimator: ValueAnimator = ValueAnimator.ofFloat(-10f, 10f)
            .apply {
                addUpdateListener(translationUpdateListener)
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                interpolator = AccelerateInterpolator()
                duration = 700
            }

        // No duration is set, so the animator's default applies. The close button shrinks to 90%
        // and back, endlessly.
        val pulseImageScalePlay: ValueAnimator = ValueAnimator.ofFloat(1f, 0.9f)
            .apply {
                addUpdateListener(pulseImageUpdateListener)
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

        val pulseImageScaleAlpha: ValueAnimator = ValueAnimator.ofFloat(0.3f, 1f)
            .apply {
                addUpdateListener(pulseImageScaleAlphaUpdateListener)
                interpolator = OvershootInterpolator()
                duration = 300
            }

        // The two loops start only after the 300 ms entrance finishes, through the listener's
        // onAnimationEnd.
        pulseImageScaleAlpha.addListener(ChainedAnimatorListener(pulseImageScalePlay, translationAnimator))

        pulseImageScaleAlpha.start()
        // Only the two infinite animators are passed here. The entrance animator stops by itself
        // after one run.
        cancelWithView(pulseImageScalePlay, translationAnimator)

        binding.closeButton.let {
            it.setOnClickListener { onCloseClicked(it) }
        }

        binding.cancelButton.let {
            it.setOnClickListener { onCancelClicked(it) }
        }

        val adCount = WalletManager.shared.adCount

        // This is integer math: an adCount of 3 gives 300 / 5 = 60, on a 0–100 scale that matches
        // the "/5" label. Nothing here caps adCount, so counts above 5 produce values over 100.
        binding.progressBar.progress = adCount * 100 / 5
        binding.maxText.text = "/5"
        binding.countText.setText(adCount.toString())
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        // Zero dim leaves the screen behind the dialog fully visible.
        return 0f
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PulseDialogBinding {
        return PulseDialogBinding.inflate(inflater, container, false)
    }

    private fun onCloseClicked(view: View) {
        // Allowing state loss lets the dismiss go through even after the host's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Nested rather than inner, so it holds only the two animators it is given and no reference to
     * the fragment. It starts both animators when the animator it listens to ends; its other
     * callbacks do nothing.
     */
    class ChainedAnimatorListener(
        private val pulseAnimator: ValueAnimator,
        private val translationAnimator: ValueAnimator
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            pulseAnimator.start()
            translationAnimator.start()
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

}
