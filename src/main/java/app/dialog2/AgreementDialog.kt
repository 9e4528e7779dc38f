/*
 * Shows a full-width agreement dialog that cannot be cancelled. Its message can hold up to two
 * tappable coloured phrases, and each phrase opens a further dialog through showFirstDialog or
 * showSecondDialog. setupViews builds a SpannableString from resources and puts spans only on
 * phrases it finds. It then gives that text to the message view with LinkMovementMethod so taps
 * reach the spans. onClick sends confirm to onConfirm and cancel to showErrorState, and both then
 * close the dialog.
 */
package app.dialog2

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import anim.ColorSpan
import app.ui.binding3.AgreementBinding
import neo.android.ctscroge.tjb.R
import strings.Strings

class AgreementDialog : app.splash.ViewModelFragment<AgreementBinding>(), View.OnClickListener {

    override fun getLayoutWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setupViews() {
        // setCancelable(false) stops the back key from closing the dialog, so only the two buttons
        // can close it.
        setCanceledOnTouch(false)
        setCancelable(false)

        val text = SpannableString(getString(R.string.A336jj7jjAj))
        val firstLink = getString(R.string.B870Bf1ffff)
        // indexOf returns the first match, so only the first occurrence gets a span. For message
        // "Read Terms" and link "Terms", startIndex is 5 and the span covers 5 to 10. If the
        // phrase is absent, no span is set.
        if (text.contains(firstLink)) {
            val color = Color.parseColor(Strings.decode("", ""))
            val firstSpan = object : ColorSpan(color) {
                override fun onClick(widget: View) {
                    showFirstDialog()
                }
            }
            val startIndex = text.indexOf(firstLink)
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the phrase stays outside
            // the span.
            text.setSpan(firstSpan, startIndex, startIndex + firstLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val secondLink = getString(R.string.BaBaaa5422a)
        if (text.contains(secondLink)) {
            val color = Color.parseColor(Strings.decode("", ""))
            val secondSpan = object : ColorSpan(color) {
                override fun onClick(widget: View) {
                    showSecondDialog()
                }
            }
            val startIndex = text.indexOf(secondLink)
            text.setSpan(secondSpan, startIndex, startIndex + secondLink.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The spans' onClick is reached only through LinkMovementMethod. The transparent highlight
        // hides the box that a tap would otherwise draw.
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance())
        binding.messageText.setHighlightColor(Color.TRANSPARENT)
        binding.messageText.setText(text)

        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AgreementBinding {
        return AgreementBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        if (v == binding.confirmButton) {
            // Turning off clicks first stops a quick second tap from running onConfirm again
            // before the dismiss takes effect.
            v?.setClickable(false)
            onConfirm()
            // Unlike dismiss, dismissAllowingStateLoss does not throw when the host has already
            // saved its state.
            dismissAllowingStateLoss()
        } else if (v == binding.cancelButton) {
            v?.setClickable(false)
            showErrorState()
            dismissAllowingStateLoss()
        }
    }
}
