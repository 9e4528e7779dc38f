/*
 * Shows a loading screen with staged animations and places a loaded ad inside it. AdShowCallback
 * takes a loaded ad and shows it in the fragment's adContainer on the current activity.
 * AdLoadCallback then sends result and close events to EventTracker. Each of the three chain
 * listeners starts two more animators when the one it watches ends. The suspend functions reveal
 * the views in order, dismiss after a pause, or pass the loading task to TaskController.
 */
package ad.dialog

import ad.manager.AdLoadListener
import ads.error.AppError
import app.ads2.AdEventListener
import app.ads2.AdDisplay as AdFlyweight
import app.ads2.ParamChecker
import app.analytics.EventTracker
import android.animation.Animator
import android.animation.ObjectAnimator
import app.config.ActivityTracker
import app.config.BaseBindingDialogFragment
import strings.StringDecoder
import com.b.w.mobile.databinding.DialogAdLoadingBinding
import com.app.mobile.ui.core.createPrimaryDialog
import kotlinx.coroutines.delay
import app.reward.task.TaskController
import task.TaskType
import app.context.setGone
import app.context.setVisible

class AdLoadingDialogFragment : BaseBindingDialogFragment<DialogAdLoadingBinding>() {
    /**
     * Keeps a reference to the fragment so that a loaded ad can be placed in the fragment's
     * adContainer.
     */
    class AdShowCallback(private val fragment: AdLoadingDialogFragment) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventTracker.trackAdLoaded(StringDecoder.decode("", ""))
            // The loaded event is tracked first either way; if no activity is current, the ad is
            // never shown.
            ActivityTracker.instance.currentActivity?.let { activity ->
                adFlyweight.show(activity, fragment.binding.adContainer,
                    AdLoadCallback())
            }
        }
        
        /**
         * A load failure is ignored: no event is tracked and the dialog is left as it is.
         */
        override fun onAdFailed() {}
        
        class AdLoadCallback : AdEventListener {
            /**
             * Passes uuid, adId and requestId to ParamChecker before the result is tracked;
             * slotId, platformId, price and adActivityTime go unused here.
             */
            override fun onAdResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                ParamChecker.checkParams("", "", uuid, "", "", adId, "", "", requestId)
                EventTracker.trackAdResult(StringDecoder.decode("", ""))
            }
            
            override fun onAdClicked() {}
            override fun onAdClosed() { EventTracker.trackAdClosed(StringDecoder.decode("", "")) }
            override fun onAdFailed(adError: AppError) {}
        }
    }
    
    /**
     * The Second and Third classes have the same body, so each can be attached to a different
     * animator to build a longer chain.
     */
    class ChainAnimatorListenerFirst(
        private val firstAnimator: ObjectAnimator,
        private val secondAnimator: ObjectAnimator
    ) : Animator.AnimatorListener {
        
        override fun onAnimationEnd(animation: Animator) {
            // Once this animation ends, start both chained animations
            firstAnimator.start()
            secondAnimator.start()
        }
        
        override fun onAnimationStart(animation: Animator) {}
        
        override fun onAnimationCancel(animation: Animator) {}
        
        override fun onAnimationRepeat(animation: Animator) {}
    }
    
    class ChainAnimatorListenerSecond(
        private val firstAnimator: ObjectAnimator,
        private val secondAnimator: ObjectAnimator
    ) : Animator.AnimatorListener {
        
        override fun onAnimationEnd(animation: Animator) {
            // Once this animation ends, start both chained animations
            firstAnimator.start()
            secondAnimator.start()
        }
        
        override fun onAnimationStart(animation: Animator) {}
        
        override fun onAnimationCancel(animation: Animator) {}
        
        override fun onAnimationRepeat(animation: Animator) {}
    }
    
    class ChainAnimatorListenerThird(
        private val firstAnimator: ObjectAnimator,
        private val secondAnimator: ObjectAnimator
    ) : Animator.AnimatorListener {
        
        override fun onAnimationEnd(animation: Animator) {
            // Once this animation ends, start both chained animations
            firstAnimator.start()
            secondAnimator.start()
        }
        
        override fun onAnimationStart(animation: Animator) {}
        
        override fun onAnimationCancel(animation: Animator) {}
        
        override fun onAnimationRepeat(animation: Animator) {}
    }
    
    // Supplies the dialog instance on demand
    private val dialogFactory: () -> BaseBindingDialogFragment<*> = { createPrimaryDialog() }
    
    /**
     * The delays add up: the views appear after 100 ms, the two open animators start at about 150
     * ms and bottomAlphaAnim at about 200 ms. If the calling coroutine is cancelled, the sequence
     * stops at the next delay.
     */
    suspend fun animationSequence(openPullAnim: ObjectAnimator, openAlphaAnim: ObjectAnimator, bottomAlphaAnim: ObjectAnimator) {
        delay(100)
        binding.progressView.setGone()
        // These views are made visible before their animators start, so each animation runs on a
        // shown view.
        binding.openPullView.setVisible()
        binding.openAlphaView.setVisible()
        binding.bottomAlphaView.setVisible()
        binding.bottomView.setVisible()
        delay(50)
        openPullAnim.start()
        openAlphaAnim.start()
        delay(50)
        bottomAlphaAnim.start()
    }
    
    /**
     * Waits 200 ms, then calls dismissAd on closeButton; if the coroutine is cancelled during the
     * wait, the dismiss is skipped.
     */
    suspend fun delayedDismiss() {
        delay(200)
        binding.closeButton.dismissAd()
    }

    /**
     * Hands LOADING_DIALOG to TaskController with the flags true and false and a null last
     * argument; the fragment does not show itself here.
     */
    suspend fun dialogShow() {
        TaskController.handle(TaskType.LOADING_DIALOG, true, false, null)
    }
}
