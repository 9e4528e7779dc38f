/*
 * Drives a reward dialog. After an entrance animation ends, it starts collecting following a short
 * delay. When an ad loads, it shows the ad in the dialog's container and credits the task's reward
 * once the ad reports a result. Both listeners reach back into the fragment for its lifecycle
 * scope, activity and binding, while a focus loop keeps isShowing in step with the container's
 * window focus.
 */
package app.reward.dialog

import ad.manager.AdLoadListener
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as LoadedAd
import app.ads2.ParamChecker
import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger
import app.reward2.TaskRecord

class RewardDialogFragment {

    class AnimationEndListener(private val fragment: RewardDialogFragment) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            fragment.lifecycleScope.launch {
                // startCollecting runs 100 ms after the animation ends, inside the fragment's
                // lifecycle scope, so it is dropped if that scope is cancelled first.
                delay(100)
                fragment.startCollecting()
            }
        }
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
    }

    class AdReadyListener(private val fragment: RewardDialogFragment, private val taskCompletedMessage: TaskRecord) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: LoadedAd) {
            // The block suspends until the lifecycle is at least resumed, so the ad is never shown
            // into a paused fragment.
            fragment.lifecycleScope.launchWhenResumed {
                val activity = fragment.activity
                // Without an attached activity the ad is neither shown nor rewarded.
                if (activity != null) {
                    adFlyweight.show(activity, fragment.binding.container, object : AdEventListener {
                        override fun onAdFailed(adError: AppError) {}
                        override fun onAdResult(uuid: String, slotId: Int,
                            platformId: Int, adId: String, price: Long,
                            adActivityTime: Long, requestId: String) {
                            ParamChecker.checkParams("", "",
                                uuid, "", "", adId, "", "", requestId)
                            // Coins are credited only here; failure, click and close callbacks
                            // credit nothing.
                            fragment.rewardCoins(taskCompletedMessage.reward)
                        }
                        override fun onAdClicked() {
                        }
                        override fun onAdClosed() {
                        }
                    })
                }
            }
        }
        override fun onAdFailed() {
        }
    }

    private suspend fun delayedRefresh() {
        delay(100)
        startCollecting()
    }

    // Checks the container's window focus every 333 ms and reports each change.
    private suspend fun pollWindowFocus() {
        delay(333)
        // The loop ends only when its coroutine is cancelled, which makes delay throw.
        while (true) {
            val hasWindowFocus = binding.container.hasWindowFocus()
            Logger.LogFactory.log(strings.StringDecoder.decode("", "") + hasWindowFocus
                + strings.StringDecoder.decode("", "") + isShowing)
            // isShowing holds the last reported focus: readings false, true, true call
            // onFocusChanged(true) once.
            if (isShowing != hasWindowFocus) {
                if (hasWindowFocus) onFocusChanged(true) else onFocusChanged(false)
                isShowing = hasWindowFocus
            }
            delay(333)
        }
    }
}
