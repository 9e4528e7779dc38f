/*
 * Shows a hint banner near the top of the screen whose text has a short bold run. newInstance
 * stores the hint text and the part to emphasize in the arguments. initViews reads both back,
 * finds the first occurrence of that part in the text and bolds from there.
 */
package app.reward.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import app.context.spToPx
import app.context.AppUtils as AdEventLogger
import app.databinding.SpannableHintBinding
import com.app.mobile.ui.core.R
import strings.Strings

class SpannableHintFragment : BaseBindingDialogFragment<SpannableHintBinding>() {

    companion object {
        fun newInstance(hintContent: String, hintKey: String): SpannableHintFragment {
            return SpannableHintFragment().apply {
                arguments = Bundle().apply {
                    putString(Strings.decode("", ""), hintContent)
                    putString(Strings.decode("", ""), hintKey)
                }
            }
        }
    }

    override fun getDialogTag(): String = Strings.decode("", "")

    override fun getDimAmount(): Float = 0f

    /**
     * Screen width minus 70sp in pixels, truncated toward zero. For example, on a 1080px screen
     * where 70sp is 210px, the width is 870.
     */
    override fun getWindowWidth(): Int = (AdEventLogger.getScreenWidth(requireContext()) - 70f.spToPx(requireContext())).toInt()

    override fun getWindowHeight(): Int = resources.getDimension(R.dimen.hint_dialog_height).toInt()

    override fun getGravity(): Int = Gravity.TOP or Gravity.CENTER_HORIZONTAL

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SpannableHintBinding {
        return SpannableHintBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        val hintContent = arguments?.getString(Strings.decode("", ""))
        val hintText = arguments?.getString(Strings.decode("", ""))
        // With no hint text, the text view is left untouched.
        hintText?.let {
            val spannable = SpannableString(it)
            // If the part is null or not found, the text is shown unstyled. For the text "Watch
            // video now" and the part "video", the start is 6 and the end is min(12, 15) = 12,
            // which bolds "video ". minOf keeps the end inside the text when the part sits near
            // its end.
            if (hintContent != null && it.indexOf(hintContent) >= 0) {
                // Bold up to six characters starting where the content first appears
                spannable.setSpan(StyleSpan(Typeface.BOLD), it.indexOf(hintContent), minOf(it.indexOf(hintContent) + 6, it.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.hintText.text = spannable
        }
    }
}
