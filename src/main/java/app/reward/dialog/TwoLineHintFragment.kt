/*
 * Shows a two-line hint near the top of the screen with a title and a body. newInstance passes
 * both through the arguments, and initViews copies them into their text views. Width is the screen
 * width minus 70sp in pixels. Height is not overridden here, so the base class value applies.
 */
package app.reward.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingDialogFragment
import app.context.spToPx
import app.context.AppUtils as AdEventLogger
import app.databinding.TwoLineHintBinding
import strings.Strings

class TwoLineHintFragment : BaseBindingDialogFragment<TwoLineHintBinding>() {

    companion object {
        fun newInstance(hintTitle: String, hintContent: String): TwoLineHintFragment {
            return TwoLineHintFragment().apply {
                arguments = Bundle().apply {
                    putString(Strings.decode("", ""), hintTitle)
                    putString(Strings.decode("", ""), hintContent)
                }
            }
        }
    }

    override fun getDialogTag(): String = Strings.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun getWindowWidth(): Int = (AdEventLogger.getScreenWidth(requireContext()) - 70f.spToPx(requireContext())).toInt()

    override fun getGravity(): Int = Gravity.TOP or Gravity.CENTER_HORIZONTAL

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TwoLineHintBinding {
        return TwoLineHintBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        val hintTitle = arguments?.getString(Strings.decode("", ""))
        // Each line is set only when its argument is present, so a missing value leaves the
        // layout's default text in place.
        hintTitle?.let {
            binding.titleText.text = it
        }
        val hintContent = arguments?.getString(Strings.decode("", ""))
        hintContent?.let {
            binding.contentText.text = it
        }
    }
}
