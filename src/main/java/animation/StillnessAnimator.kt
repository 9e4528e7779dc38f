/*
 * Builds one AnimatorSet on the receiver view; the caller starts, repeats or cancels it.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** The idle wobble of a waiting card: it swells and shrinks between the two scales and rocks by the given degrees. */
fun View.createStillnessAnimator(minScale: Float, maxScale: Float, degrees: Float, duration: Long): Animator =
    AnimatorSet().apply {
        // Each channel ends at its rest value, so repeats don't jump; the keyframes split the
        // duration evenly.
        playTogether(
            ObjectAnimator.ofFloat(this@createStillnessAnimator, View.SCALE_X, 1f, maxScale, minScale, 1f),
            ObjectAnimator.ofFloat(this@createStillnessAnimator, View.SCALE_Y, 1f, maxScale, minScale, 1f),
            ObjectAnimator.ofFloat(this@createStillnessAnimator, View.ROTATION, 0f, degrees, -degrees, 0f)
        )
        // Set on the AnimatorSet, the duration applies to each of its three animators.
        this.duration = duration
    }
