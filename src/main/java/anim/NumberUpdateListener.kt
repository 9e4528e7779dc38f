package anim

import android.animation.ValueAnimator
import android.widget.TextView

/*
* For use by ValueAnimate to control number formatted by String.format
* Use animateNumber instead
* */
class NumberUpdateListener(val textView: TextView, val pattern: String): ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animator: ValueAnimator) {
        textView.text = String.format(pattern, animator.getAnimatedValue())
    }
}
