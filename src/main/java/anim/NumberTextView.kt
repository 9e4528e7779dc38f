/*
 * Subclass of CenteredTextView adding animate-aware setText overloads.
 */
package anim

import android.content.Context
import android.util.AttributeSet

/** A number label: setText(text, animate) rolls from the number shown to the new one when asked, else sets it at once. */
open class NumberTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CenteredTextView(context, attrs, defStyleAttr) {

    fun setText(text: CharSequence, animate: Boolean) {
        val from = this.text.toString().toFloatOrNull()
        val to = text.toString().toFloatOrNull()
        // Both the shown and the new text must parse as floats: "12" to "20" rolls, "1,200" is set
        // at once.
        if (animate && from != null && to != null) animateNumber(from, to, 500) else setText(text)
    }

    fun setLabelText(text: CharSequence, animate: Boolean) = setText(text, animate)

    /**
     * Always asks for animation, which still falls back to a plain set.
     */
    fun updateText(text: CharSequence) = setText(text, true)
}
