/*
 * Holds the dialog's timed steps. The loader hides after 200 ms, and the content appears with its
 * translate and fade animations. The check animation starts 50 ms after those, and the task is
 * finished before the ad is shown. The chain listener lets the end of one animation start the next
 * pair.
 */
package ad.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import app.ads2.AdDisplay as AdFlyweight
import app.config.BaseBindingDialogFragment
import app.context.setGone
import app.databinding.AdLoadingBinding
import app.reward.task.TaskManager
import com.app.mobile.ui.core.createPrimaryDialog
import kotlinx.coroutines.delay

// The steps AdLoadingDialogFragment (.3, the body) runs, under the names it calls them by; AdLoadingDialogFragment.kt holds them as members.

class ChainAnimatorListenerFirst(
    private val firstAnimator: ObjectAnimator,
    private val secondAnimator: ObjectAnimator
) : Animator.AnimatorListener {
    /**
     * When the watched animator ends, both chained animators start together, so one animation can
     * trigger the next pair.
     */
    override fun onAnimationEnd(animation: Animator) {
        firstAnimator.start()
        secondAnimator.start()
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}

/**
 * Both aliases name the same class and behave identically.
 */
typealias ChainAnimatorListenerSecond = ChainAnimatorListenerFirst
typealias ChainAnimatorListenerThird = ChainAnimatorListenerFirst

/**
 * Returns whatever createPrimaryDialog builds.
 */
internal fun AdFactoryProvider(): BaseBindingDialogFragment<*> = createPrimaryDialog()

internal suspend fun DelayedDismissCoroutine(fragment: AdLoadingDialogFragment) {
    // If the coroutine is cancelled during this wait, the loader stays visible.
    delay(200)
    fragment.binding.ivLoader.setGone()
}

internal suspend fun AnimationSequenceCoroutine(
    fragment: AdLoadingDialogFragment,
    translateAnim: ObjectAnimator,
    fadeOutAnim: ObjectAnimator,
    checkAnim: ObjectAnimator
) {
    delay(100)
    // The layout is made visible first so the animations run on a shown view. The check animation
    // begins about 150 ms after the call.
    fragment.binding.contentLayout.visibility = View.VISIBLE
    translateAnim.start()
    fadeOutAnim.start()
    delay(50)
    checkAnim.start()
}

internal suspend fun DialogShowCoroutine() {
    TaskManager.finishTask(true, false, null)
}

internal suspend fun AdShowLambda(adFlyweight: AdFlyweight, fragment: AdLoadingDialogFragment) =
    showAdAfterDelay(fragment, adFlyweight)

/**
 * Exposes btnAction under the name button.
 */
val AdLoadingBinding.button: View get() = btnAction
