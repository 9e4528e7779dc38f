/*
 * Shows a full-screen, undimmed dialog that cannot be cancelled. It pops the confirm button in
 * from 0.2 to full scale over 400 ms and, once that ends, starts an endless 7-second linear
 * animation on ringView toward 360. Tapping confirm logs the click, adds BriveLinFragment through
 * the activity's fragment manager, then dismisses this dialog. The confirm button is therefore the
 * only way out.
 */
package VelbeRa

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.analytics.EventTracker
import app.config.BaseBindingDialogFragment
import com.mob.ui.brivelin.BriveLinDialog as BriveLinFragment
import databinding.NoviceAwardDialogBinding
import strings.StringDecoder
import app.window.WindowHelper

class BriveLinDialog : BaseBindingDialogFragment<NoviceAwardDialogBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): NoviceAwardDialogBinding {
        return NoviceAwardDialogBinding.inflate(inflater, container, false)
    }

    override fun getDialogTag(): String = StringDecoder.decode("", "")

    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun initViews() {
        WindowHelper.setFullScreen(requireActivity(), false)
        // Both calls are needed: one blocks outside touches and the other blocks the back key, so
        // the dialog can close only through the confirm button.
        setCanceledOnTouch(false)
        setCancelable(false)

        // Pop the button in, then keep the ring rotating endlessly
        ValueAnimator.ofFloat(0.2f, 1.0f).apply {
            addUpdateListener {
                updateIconScale(it)
            }
            // A tension of 1.3 lets the scale pass 1.0 briefly before it settles, giving the pop
            // effect.
            interpolator = OvershootInterpolator(1.3f)
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Built in onAnimationEnd so the ring starts only after the button has
                    // finished scaling.
                    ObjectAnimator.ofFloat(binding.ringView, StringDecoder.decode("", ""), 360f).apply {
                        duration = 7000
                        interpolator = LinearInterpolator()
                        repeatMode = ValueAnimator.RESTART
                        repeatCount = ValueAnimator.INFINITE
                        start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            start()
        }

        binding.confirmButton.setOnClickListener { view ->
            onConfirmClick(view)
        }
    }

    private fun updateIconScale(animation: ValueAnimator) {
        // The value is a Float because the animator was created with ofFloat.
        val scale = animation.animatedValue as Float
        binding.confirmButton.scaleX = scale
        binding.confirmButton.scaleY = scale
    }

    private fun onConfirmClick(view: View) {
        EventTracker.instance.trackButtonClick(StringDecoder.decode("", ""))
        val fragment = BriveLinFragment()
        // The activity's manager is used, so the new fragment is not tied to this dialog, which is
        // dismissed right after.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(fragment, StringDecoder.decode("", ""))
            .commitAllowingStateLoss()
        // The state-loss variants avoid an exception if the activity state was already saved,
        // though the change may then be lost.
        dismissAllowingStateLoss()
    }
}
