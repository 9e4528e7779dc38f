/*
 * Shows a full-screen dialog whose loading image spins endlessly. The spin starts from setupView
 * once the binding is inflated. Showing repeats the remove-then-show sequence used by the other
 * dialogs.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.config.BaseBindingDialogFragment
import databinding.LoadingDialogBinding
import strings.StringDecoder

class LoadingDialog : BaseBindingDialogFragment<LoadingDialogBinding>() {

    override fun getDialogTag(): String {
        return StringDecoder.decode("", "")
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun setupView() {
        startRotation(binding.loadingImage)
    }

    private fun startRotation(image: ImageView) {
        // Animates the property named by the decoded string on the image from 0 to 360. Each cycle
        // lasts 800 ms at a constant rate and restarts immediately.
        ObjectAnimator.ofFloat(
            image, StringDecoder.decode("", ""), 0.0f, 360.0f
        ).apply {
            duration = 800
            interpolator = LinearInterpolator()
            // The animator is not stored, so nothing in this class cancels it. It runs for as long
            // as the image's animation lives.
            repeatCount = ObjectAnimator.INFINITE
        }.start()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingDialogBinding {
        return LoadingDialogBinding.inflate(requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater, container, false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removing this fragment first, in a separate commit, precedes super.show adding it. Any
        // exception from either step is caught and ignored, so a failed show leaves no dialog and
        // raises nothing.
        try {
            manager.beginTransaction().run {
                remove(this@LoadingDialog)
                commit()
            }
            super.show(manager, tag)
        } catch (ignored: Exception) {

        }
    }
}
