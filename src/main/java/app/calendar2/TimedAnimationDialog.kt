/*
 * Shows a dialog that plays two asset-backed animations and closes itself when the second one
 * ends. The first view hides itself when its animation finishes. The second view is started
 * explicitly in initViews and calls dismiss on completion. Each time the views are set up, a fixed
 * long is written to Prefs, and onDestroy cancels both animations.
 */
package app.calendar2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import app.context.setGone
import app.databinding.TimedDialogBinding
import app.store.Prefs
import strings.StringDecoder

class TimedAnimationDialog : BaseBindingDialogFragment<TimedDialogBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = TimedAnimationDialog()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = TimedDialogBinding.inflate(inflater, container, false)

    override fun dialogTag() = StringDecoder.decode("", "")

    override fun initViews() {
        binding.firstAnimation.apply {
            setAnimation(StringDecoder.decode("", ""))
            setImageAssetsFolder(StringDecoder.decode("", ""))

            addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Hiding the first view once its run ends leaves the second animation view
                    // from the same binding visible.
                    binding.firstAnimation.setGone()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }

        binding.secondAnimation.apply {
            setAnimation(StringDecoder.decode("", ""))
            setImageAssetsFolder(StringDecoder.decode("", ""))
            // Playback starts before the listener below is attached. The end callback still
            // arrives, because it only fires after the whole animation has run on later frames.
            playAnimation()

            addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The dialog closes only here, so the length of the second animation decides
                    // how long the dialog stays open.
                    dismiss()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })

        }
        // The value is written on every initViews call, so it is rewritten each time the view is
        // created, not just the first time.
        Prefs.get()
            .putLong(StringDecoder.decode("", ""), 7990L)


    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops both views from animating once the fragment is being destroyed.
        binding.firstAnimation.cancelAnimation()
        binding.secondAnimation.cancelAnimation()
    }
}
