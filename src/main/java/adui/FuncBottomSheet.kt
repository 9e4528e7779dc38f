/*
 * Shows a full-screen, undimmed dialog that plays one animation and closes itself when it ends.
 * initViews offsets the animation view below the status and top bars, sets up playback and starts
 * it. The end listener then dismisses the dialog with dismissAllowingStateLoss, so it can close
 * even after the fragment's state is saved. On each resume it passes true to
 * WindowHelper.setOrientationLocked for the host activity.
 */
package adui

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.BaseBindingDialogFragment
import app.window.WindowHelper
import com.app.mobile.ui.core.R
import databinding.FuncSheetBinding
import strings.StringDecoder

class FuncBottomSheet : BaseBindingDialogFragment<FuncSheetBinding>() {
    override fun getWindowWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initViews() {
        // Keep the animation below the status bar and the top bar.
        val layoutParams = binding.animationView.layoutParams as FrameLayout.LayoutParams
        val statusBarHeight = WindowHelper.getStatusBarHeight(requireContext())
        val topBarHeight = resources.getDimension(R.dimen.top_bar_height)
        // Example: a 24 px status bar plus a 56 px top bar gives an 80 px top margin, and toInt
        // truncates any fraction of the float sum.
        layoutParams.setMargins(0, (statusBarHeight + topBarHeight).toInt(), 0, 0)

        binding.animationView.setAnimation(StringDecoder.decode("", ""))
        binding.animationView.setImageAssetsFolder(StringDecoder.decode("", ""))
        // Zero repeats means a single play, so onAnimationEnd fires once and closes the dialog.
        binding.animationView.repeatCount = 0
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                dismissAllowingStateLoss()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        binding.animationView.playAnimation()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FuncSheetBinding {
        return FuncSheetBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        WindowHelper.setOrientationLocked(requireActivity(), true)
    }

    override fun getDialogTag() = StringDecoder.decode("", "")

    /**
     * A zero dim amount leaves the content behind the dialog undarkened.
     */
    override fun getDimAmount(): Float = 0.0f
}
