package app.reward.dialog

import android.animation.Animator
import android.animation.AnimatorSet

// Starts the next animator and animator set once the observed animation ends.
internal class AnimatorChainListener(
    private val animator: Animator, private val animatorSet: AnimatorSet
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        animator.start()
        animatorSet.start()
    }
}
