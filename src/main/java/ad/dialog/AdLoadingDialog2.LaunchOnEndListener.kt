/*
 * When an animation ends, waits 180 ms, reveals the layer and scales it over 450 ms, with
 * ScaleUpdateListener applying each value and AnimEndListener starting the next stage.
 */
package ad.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.context.setVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchOnEndListener(dialog: AdLoadingDialog2) : Animator.AnimatorListener {

    private val dialog = dialog

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {

        dialog.lifecycleScope.launch {
            delay(180L)

            dialog.binding.layer.setVisible()

            // Three evenly spaced keyframes give 0.75 to 1.1 over the first 225 ms and 1.1 back to
            // 1 over the last 225 ms, an overshoot that settles at full size.
            val animator = ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                duration = 450L
                interpolator = LinearInterpolator()
            }

            animator.addUpdateListener(ScaleUpdateListener(dialog, animator))

            animator.addListener(AnimEndListener(dialog))

            animator.start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
