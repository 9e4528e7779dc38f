/*
 * Shows a full-screen promo dialog with no dim behind it that the user can't cancel, then chains
 * two animations. The layer animation plays first. When it ends, its listener starts the icon
 * shrink animation and requests an ad. Both buttons close the dialog, and only one logs a click
 * first. startAnimations reads the binding, so it is called from initViews.
 */
package app.wallet

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.analytics.EventTracker as Analytics
import app.animation.createDialogAnimator
import app.animation.createShrinkAnimator
import app.config.BaseBindingDialogFragment
import app.wallet.DialogPromoBinding

class AnimatedDialogFragment : BaseBindingDialogFragment<DialogPromoBinding>() {

    override fun getFragmentTag(): String = strings.StringDecoder.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // With both cancel flags off, outside taps and back presses don't close the dialog, which
        // leaves the two buttons as the user's way out.
        isCanceledOnTouch = false
        this.isCancelable = false
        startAnimations()

        binding.trackedDismissButton.setOnClickListener {
            Analytics.trackButtonClick(strings.StringDecoder.decode("", ""))
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the click
            // lands after the state has been saved.
            dismissAllowingStateLoss()
        }

        binding.dismissButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun startAnimations() {
        val iconAnimator = createShrinkAnimator(binding.iconImage)
        val dialogAnimator = createDialogAnimator(binding.animationLayer)
        // The icon animator is only created here and is started by the listener. On Android,
        // cancel() also calls onAnimationEnd, so the icon animation and the ad request still run
        // if the layer animation is cancelled.
        dialogAnimator.addListener(
            AnimatorRestartListener(iconAnimator)
        )
        dialogAnimator.start()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPromoBinding {
        return DialogPromoBinding.inflate(inflater, container, false)
    }

    // When the layer animation ends, starts the icon animation and requests ad slot 1020.
    private class AnimatorRestartListener(
        private val restartAnimator: Animator
    ) : android.animation.Animator.AnimatorListener {

        override fun onAnimationStart(animation: android.animation.Animator) {}

        override fun onAnimationEnd(animation: android.animation.Animator) {
            restartAnimator.start()
            ad.manager.AdSlotManager.getLazyInstance().loadAdWithDefaults(1020)
        }

        override fun onAnimationCancel(animation: android.animation.Animator) {}

        override fun onAnimationRepeat(animation: android.animation.Animator) {}
    }
}
