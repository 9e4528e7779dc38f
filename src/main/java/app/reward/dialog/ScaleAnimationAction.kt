/*
 * Runs a chained entrance sequence on an IntroAnimationScreen's binding, where each stage starts
 * from the previous animator's onAnimationEnd callback. The order is the scale, then the content
 * alpha, then a coroutine on the screen's lifecycleScope that reveals firstResume and starts the
 * pulse and countdown.
 */
package app.reward.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.context.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Scales the layer in, fades the content views up, then after a short delay
 * starts the logo pulse and the countdown.
 */
fun IntroAnimationScreen.scaleAnimationAction() {
        // The layer is shown before the scale starts, so it first appears at the 0.75 keyframe.
        getBinding().isShowing.setVisible()

        // With three evenly spaced keyframes over 600 ms, the scale rises from 0.75 to 1.1 in
        // about 300 ms, then settles to 1.0 in the remaining 300 ms, giving an overshoot.
        val scaleAnimator = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f).apply {
            duration = 600L
            interpolator = LinearInterpolator()

            addUpdateListener { animator ->
                getBinding().isShowing.apply {
                    // scaleX and scaleY take the same value, so the layer keeps its aspect ratio.
                    scaleX = animator.animatedValue as Float
                    scaleY = animator.animatedValue as Float
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // The countdown view appears as soon as the scale ends, before the content
                    // fade begins.
                    this@scaleAnimationAction.getBinding().countdownInterval.setVisible()

                    // The first frame sets all seven views to alpha 0.3, and they reach full
                    // opacity after 150 ms.
                    val contentAlpha = ValueAnimator.ofFloat(0.3f, 1.0f).apply {
                        duration = 150L
                        addUpdateListener { animator ->
                            getBinding().apply {
                                noviceFlag.alpha = animator.animatedValue as Float
                                badgeView.alpha = animator.animatedValue as Float
                                subtitleView.alpha = animator.animatedValue as Float
                                adSlotId.alpha = animator.animatedValue as Float
                                taskPosition.alpha = animator.animatedValue as Float
                                buttonView.alpha = animator.animatedValue as Float
                                footerView.alpha = animator.animatedValue as Float
                            }
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(p0: Animator) {
                            }

                            override fun onAnimationEnd(p0: Animator) {
                                // Because this runs in lifecycleScope, the 150 ms delay and the
                                // starts after it are cancelled if that lifecycle is destroyed
                                // first.
                                this@scaleAnimationAction.lifecycleScope.launch {
                                    delay(150)
                                    getBinding().firstResume.setVisible()
                                    this@scaleAnimationAction.createPulseAnimator(
                                        getBinding().logoView
                                    ).start()

                                    // The countdown starts right after the logo pulse, so both run
                                    // at the same time.
                                    this@scaleAnimationAction.getCountdownIntervalValue()
                                        .start()
                                }
                            }

                            override fun onAnimationCancel(p0: Animator) {
                            }

                            override fun onAnimationRepeat(p0: Animator) {
                            }
                        })
                    }
                    contentAlpha.start()
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }
        // This is the only start called directly, and every later stage follows from the listeners
        // above.
        scaleAnimator.start()
}
