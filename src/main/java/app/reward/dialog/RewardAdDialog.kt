package app.reward.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.context.setVisible
import app.reward.task.TaskManager
import app.reward2.TaskRecord
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog {
    /**
     * Suspends for 250 ms without blocking the thread, then stores the reward in coinNum and shows
     * it divided by the TaskManager ratio. LaunchCoroutineListener reads the same coinNum field
     * later, so the value it shows depends on whether this update has already run.
     */
    suspend fun delayedTextUpdate(taskCompletedMessage: TaskRecord) {
        delay(250)
        coinNum = taskCompletedMessage.reward
        binding.coinText.setText((coinNum / TaskManager.instance.ratio).toString())
    }

    /**
     * Listens for the end of another animator and then runs three steps in order: the coin text is
     * set and pulseLayer pulses, then the six alpha views fade in, then rewards are observed.
     */
    class LaunchCoroutineListener(private val dialog: RewardAdDialog) : Animator.AnimatorListener {
        /**
         * This is left empty, but Android animators still call onAnimationEnd after a cancel, so a
         * cancelled animation still starts the pulse.
         */
        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            // The coroutine is tied to the dialog's lifecycleScope, but animators that have
            // already started are not stopped when that scope is cancelled.
            dialog.lifecycleScope.launch {
                dialog.binding.coinText.text = (dialog.coinNum / TaskManager.instance.ratio).toString()
                dialog.binding.pulseLayer.setVisible()
                // Scale starts at 0.75, overshoots to 1.1 and settles at 1. With three keyframes
                // over 600 ms and a linear interpolator, each leg takes about 300 ms.
                val valueAnimator = ValueAnimator.ofFloat(0.75f, 1.1f, 1f)
                valueAnimator.duration = 600
                valueAnimator.interpolator = LinearInterpolator()
                valueAnimator.addUpdateListener {
                    // Both axes get the same value, so the layer scales uniformly.
                    dialog.binding.pulseLayer.scaleX = valueAnimator.animatedValue as Float
                    dialog.binding.pulseLayer.scaleY = valueAnimator.animatedValue as Float
                }

                valueAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // Coins are observed only after the pulse finishes, before the reward view
                        // appears.
                        dialog.callObserveCoins()
                        dialog.binding.rewardView.setVisible()
                        val fadeAnimator = ValueAnimator.ofFloat(0.3f, 1f)
                        // No interpolator is set, so the ValueAnimator default is used for this
                        // 150 ms fade.
                        fadeAnimator.duration = 150
                        fadeAnimator.addUpdateListener {
                            // All six views read one animated value, so they fade in step.
                            dialog.binding.alphaView1.alpha = fadeAnimator.animatedValue as Float
                            dialog.binding.alphaView2.alpha = fadeAnimator.animatedValue as Float
                            dialog.binding.alphaView3.alpha = fadeAnimator.animatedValue as Float
                            dialog.binding.alphaView4.alpha = fadeAnimator.animatedValue as Float
                            dialog.binding.alphaView5.alpha = fadeAnimator.animatedValue as Float
                            dialog.binding.alphaView6.alpha = fadeAnimator.animatedValue as Float
                        }
                        fadeAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationCancel(animator: Animator) {

                            }

                            override fun onAnimationEnd(animator: Animator) {
                                // Observing rewards is the last step of the chain.
                                dialog.callObserveRewards()
                            }

                            override fun onAnimationRepeat(animator: Animator) {

                            }

                            override fun onAnimationStart(animator: Animator) {

                            }

                        })

                        fadeAnimator.start()
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }

                })

                // Started after both listeners are attached, so no update or end event is missed.
                valueAnimator.start()
            }

        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }

    }
}
