/*
 * When an animation ends, waits one second while the dialog is resumed, pulses the icon, shows and
 * plays the label, then runs a three-step countdown.
 */
package ad.dialog

import android.animation.Animator
import android.view.View
import app.context.CountdownTimer
import app.context.setVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

class AnimEndListener(dialog: AdLoadingDialog2) : Animator.AnimatorListener {
    private val dialog = dialog

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // launchWhenResumed suspends this block while the dialog is below the resumed state, so
        // the pulse and countdown wait until it resumes.
        dialog.lifecycleScope.launchWhenResumed {
            delay(1000L)
            val target = arrayOf<View>(dialog.binding.iconImage)

            dialog.createPulseAnimator(*target).start()

            dialog.binding.labelText.setVisible()

            dialog.binding.labelText.play()

            // Counts down, then clicks the close button if it is clickable
            CountdownTimer.start(
                3,
                dialog.lifecycleScope,
                IntNoOpLambda,
                onFinish = ClickLambda(dialog)
            )
        }
    }
}
