/*
 * Copies each animated value into both scaleX and scaleY of the layer, so it grows uniformly, for
 * example to 1.1 at the peak.
 */
package ad.dialog

import android.animation.ValueAnimator

class ScaleUpdateListener(
    private val dialog: AdLoadingDialog2,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        dialog.binding.layer.scaleX = (animator.animatedValue as Float)
        dialog.binding.layer.scaleY = (animator.animatedValue as Float)
    }
}
