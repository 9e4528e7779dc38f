/*
 * Shows a hint dialog of fixed width and content height with no dimming, whose text is either the
 * given hint or, for empty input, a default string resource. The text is kept in a field, so it
 * can be set before the view exists. setupView applies it when the view is built, and setHintText
 * also writes it to the view once the fragment is resumed.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.config.BaseBindingDialogFragment
import com.app.mobile.ui.core.R
import app.bridge.AppContextHolder
import databinding.HintDialogBinding
import strings.StringDecoder

class HintDialog(
    private val cancelable: Boolean = true
) : BaseBindingDialogFragment<HintDialogBinding>() {

    /**
     * Read when the dialog is constructed, so AppContextHolder.appContext must already be non-null
     * or construction throws.
     */
    private var defaultHint = AppContextHolder.appContext!!.getString(R.string.default_hint)
    private var hint = defaultHint

    fun setHintText(hintText: String) {
        // An empty argument falls back to the default, so "" shows defaultHint.
        hint = if(hintText.isEmpty()) defaultHint else hintText
        // Waits until resumed so the binding exists. A call made before show still takes effect
        // through setupView.
        lifecycleScope.launchWhenResumed {
            binding.hintView.text = hint
        }
    }

    override fun getDialogTag(): String {
        return StringDecoder.decode("", "")
    }

    override fun getWidth(): Int {
        return resources.getDimension(R.dimen.hint_dialog_width).toInt()
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    override fun setupView() {
        // Touching outside never dismisses the dialog, while back-press dismissal follows the
        // constructor flag.
        setCanceledOnTouch(false)
        setCancelable(cancelable)
        binding.hintView.text = hint
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HintDialogBinding {
        return HintDialogBinding.inflate(requireContext().getSystemService(StringDecoder.decode("", "")) as LayoutInflater, container, false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The fragment is removed in its own transaction before being shown again. Any exception
        // from either step is swallowed, and the dialog is then simply not shown.
        try {
            manager.beginTransaction().run {
                remove(this@HintDialog)
                commit()
            }
            super.show(manager, tag)
        } catch (ignored: Exception) {

        }
    }
}
