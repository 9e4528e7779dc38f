/*
 * Shows a blocking, full-screen loading dialog that the user cannot close and that dismisses
 * itself once its progress run finishes. initViews first plays a short overshooting scale-in, and
 * only when that ends starts an endless spinner rotation and ring pulse. Meanwhile a tick flow
 * drives the progress bar, and its completion calls dismissAllowingStateLoss. onResume reapplies
 * full-screen mode each time the dialog comes back to the foreground.
 */
package app.wallet

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.config.BaseBindingDialogFragment
import app.context.CoroutineLauncher
import app.databinding.LoadingDialogBinding
import app.window.setFullScreen
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import strings.StringDecoder

class LoadingDialogFragment : BaseBindingDialogFragment<LoadingDialogBinding>() {
    override fun getTitle(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getLayoutWidth(): Int {
        return -1
    }

    override fun getAnimationStyle(): Int {
        return -1
    }

    override fun initViews() {
        // Both flags are cleared so neither outside taps nor back presses close the dialog; only
        // the tick flow's completion does.
        isCanceledOnTouch = false
        isCancelable = false
        // Animate the rotating spinner (360 degrees over 3 seconds)
        val rotateAnimation = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.spinner.rotation = value
            }
            interpolator = LinearInterpolator()
            duration = 3000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        // Animate the rings fading in and out
        val fadeAnimation = ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                // Fade all rings together
                binding.ringOuter.alpha = alpha
                binding.ringMiddle.alpha = alpha
                binding.ringInner.alpha = alpha
            }
            duration = 800L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // Scale-in animation for the entire view
        val scaleAnimation = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.scaleView.scaleX = scale
                binding.scaleView.scaleY = scale
                binding.scaleView.alpha = scale
            }
            // The overshoot briefly drives the scale past 1 before it settles, which gives a
            // pop-in effect.
            interpolator = OvershootInterpolator()
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Start the continuous animations after scale in
                    rotateAnimation.start()
                    fadeAnimation.start()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Start the scale-in animation
        scaleAnimation.start()
        cancelWithView(scaleAnimation, rotateAnimation, fadeAnimation)
        // count reads this value once, as 100, when the flow is built, so later decrements only
        // change what the bar shows.
        var progress: Int = 100
        lifecycleScope.launch(Dispatchers.IO) {
            CoroutineLauncher.tickFlow(30.toDuration(DurationUnit.MILLISECONDS), count = progress).onEach {
                // Each tick shows how many ticks have run so far: the first sets 100 - 100 = 0,
                // the second 1, and so on.
                binding.progressBar.progress = 100 - progress
                progress--
            }.onCompletion {
                // Dismissing with state loss allowed avoids the exception a plain dismiss throws
                // if the run ends after the activity has saved its state.
                dismissAllowingStateLoss()
            }.launchIn(lifecycleScope)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingDialogBinding {
        return LoadingDialogBinding.inflate(inflater, container, false)
    }


    companion object {
        /**
         * Creates a new instance of [LoadingDialogFragment].
         *
         * @return A new instance of the dialog fragment
         */
        fun newInstance(): LoadingDialogFragment = LoadingDialogFragment()
    }

    override fun onResume() {
        super.onResume()
        // Full-screen mode is set on every resume rather than once in initViews, so it is restored
        // after the activity returns to the foreground.
        requireActivity().setFullScreen(true)
    }
}
