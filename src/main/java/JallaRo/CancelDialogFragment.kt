/*
 * Shows a bottom-anchored dialog with a dismiss button, a cancel button and a message containing a
 * tappable term. setupViews wires both buttons to this fragment's onClick and builds the message
 * text. It colours the part of the string between two markers and makes it open a web page when
 * tapped. Dismiss closes the dialog, while cancel is forwarded to a CancelListener.
 */
package JallaRo

import app.config.BaseBindingDialogFragment
import databinding.DialogCancelBinding
import anim.ColorSpan
import strings.StringDecoder
import app.window.WindowHelper
import app.webview2.WebActivity2

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.mobile.ui.core.R

/**
 * When cancelListener is null, a cancel tap falls back to the host activity, which must then
 * implement CancelListener.
 */
class CancelDialogFragment(@JvmField val cancelListener: CancelListener? = null) :
    BaseBindingDialogFragment<DialogCancelBinding>(), View.OnClickListener {
    override fun getTitle(): String = StringDecoder.decode("", "")
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun setupViews() {
        WindowHelper.configure(requireActivity(), false)

        val cancelColor = Color.parseColor(StringDecoder.decode("", ""))

        with(binding) {
            dismissButton.setOnClickListener(this@CancelDialogFragment)
            cancelButton.setOnClickListener(this@CancelDialogFragment)
        }

        val spannableMessage = SpannableString(getString(R.string.cancel_dialog_message))
        // The clickable range starts right after the first marker and ends at the second one
        val termIndex = spannableMessage.indexOf(StringDecoder.decode("", ""))
        val termEndIndex = spannableMessage.indexOf(StringDecoder.decode("", ""))
        // Skipping the first marker keeps it uncoloured, and the exclusive span end leaves the
        // second marker out too; with markers at 5 and 12 the span covers 6 to 11.
        val termStart = termIndex + 1
        val checkColorSpan = object : ColorSpan(cancelColor) {
            override fun onClick(widget: View) {
                WebActivity2.start(requireContext(), StringDecoder.decode("", ""))
            }
        }

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the span.
        spannableMessage.setSpan(checkColorSpan, termStart, termEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        with(binding) {
            // Without a movement method, taps on the text never reach the span's onClick.
            messageText.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight stops the tapped range from flashing a background colour.
            messageText.highlightColor = Color.TRANSPARENT
            messageText.text = spannableMessage
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCancelBinding =
        DialogCancelBinding.inflate(inflater, container, false)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dismissButton -> {
                // Allowing state loss lets the dismiss go through even after the activity has
                // saved its state.
                dismissAllowingStateLoss()
            }

            // The dialog does not dismiss itself here, and the activity cast throws if the host
            // lacks CancelListener.
            R.id.cancelButton -> {
                (cancelListener ?: requireActivity() as CancelListener).onCancelRequested()
            }
        }
    }
}
