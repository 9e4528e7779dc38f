/*
 * Chains the reward dialog's entrance animations and adapts ad loading to coroutines. When the
 * first animation ends, RewardAnimatorListener waits briefly, reveals the scale view and runs a
 * scale animator, whose end is handled by CounterAnimatorListener. That listener writes the reward
 * amount. After a second, it pulses the image, shows the progress and action views, and starts a
 * countdown that ends in ClickTriggerAction. The ad callbacks resume a continuation, with null on
 * failure.
 */
package ad.dialog

import ad.manager.AdSlotManager as AdLoader
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.context.CoroutineLauncher
import app.context.setVisible
import app.net.TimeUtil as TimeProvider
import app.reward.task.TaskManager
import app.wallet.WalletManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Marks the current task finished with false, then stores the elapsed-millis clock as the wallet's
 * last sync time.
 */
suspend fun setup() {
        TaskManager.instance.finishTask(false)
        WalletManager.shared.setLastSyncTime(TimeProvider.TimeUtil.getElapsedMillis())
    }
    
     class CounterAnimatorListener(
    private val noviceReward: Int,
    private val dialog: RewardDialog) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        dialog.bind().apply {
            // Whole hundreds use integer division and other amounts use float division; with a
            // divisor of 100, 300 shows "3" and 250 shows "2.5".
            if ((noviceReward % 100) == 0) {
                counterText.updateText((noviceReward/ app.config.AppConfigManager.instance.getSettings().rewardDivisor).toString())
            } else {
                counterText.updateText((noviceReward.toFloat() / app.config.AppConfigManager.instance.getSettings().rewardDivisor).toString())
            }
        }
        // launchWhenResumed holds this block while the dialog isn't resumed, so the delayed reveal
        // waits until the dialog is visible again.
        dialog.lifecycleScope.launchWhenResumed {
            delay(1000)
            dialog.createPulseAnimator(dialog.bind().rewardImage).start()
            dialog.bind().progressView.setVisible()
            dialog.bind().progressView.start()
            dialog.bind().actionButton.setVisible()
            CoroutineLauncher.launch(6, dialog.lifecycleScope, CountdownTextUpdater(dialog), onFinish = ClickTriggerAction(dialog))
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}

 class RewardAnimatorListener(private val dialog: RewardDialog, private val noviceReward: Int) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        dialog.lifecycleScope.launch() {
            delay(180)
            dialog.bind().scaleView.setVisible()
            // Scales from 0.75 up past 1.1 and settles at 1.0 over 450 ms.
            val animator = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)
            animator.duration = 450
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener(ScaleAnimatorListener(dialog, animator))
            animator.addListener(CounterAnimatorListener(noviceReward, dialog))
            animator.start()

        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}

     class AdLoadCallback(private val continuation: kotlin.coroutines.Continuation<ad.AdItem?>) : ad.manager.AdLoadListener {

        override fun onAdLoaded(adFlyweight: ad.AdItem) {
            continuation.resumeWith(Result.success(adFlyweight))
        }


        /**
         * Failure resumes with null rather than an exception, so the awaiting caller must handle a
         * missing ad.
         */
        override fun onAdFailed() {
            continuation.resumeWith(Result.success(null))
        }
    }
    
    class AdLoadCallbackAlt(private val continuation: kotlin.coroutines.Continuation<ad.AdItem?>) : ad.manager.AdLoadListener {

        override fun onAdLoaded(adFlyweight: ad.AdItem) {
            continuation.resumeWith(Result.success(adFlyweight))
        }


        /**
         * Same contract as AdLoadCallback: the ad on success, null on failure.
         */
        override fun onAdFailed() {
            continuation.resumeWith(Result.success(null))
        }
    }
