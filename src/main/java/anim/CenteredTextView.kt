/*
 * Text view that wraps every text it is given in a span that rewrites each line's font metrics, so
 * the glyphs sit vertically centered. setText sends incoming text through applyCenteredLineHeight.
 * That method copies the text and attaches one LineHeightSpan over its whole length, and the
 * layout then calls the span's chooseHeight for each line. Font padding is turned off at init so
 * the adjusted metrics are not padded again.
 */
package anim

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

open class CenteredTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        includeFontPadding = false
    }

    /**
     * Returns null for null input; otherwise it returns a copy, so the caller's text object is
     * left unchanged.
     */
    fun applyCenteredLineHeight(text: CharSequence?): SpannableStringBuilder? {
        text ?: return null
        val centered = SpannableStringBuilder(text)
        centered.setSpan(object: LineHeightSpan{
            // Shrinks the line metrics around the drawn glyph bounds so the text sits vertically centered
            override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
                val rect = Rect()
                // Bounds cover the whole text, not just this line's start to end, so every line
                // gets the same target box.
                paint.getTextBounds(text.toString(), 0, text.length, rect)
                val textHeight = fm.descent - fm.ascent
                // Content height is at least the text size, so short glyphs such as a dash don't
                // collapse the line.
                val contentHeight = kotlin.math.max(
                        this@CenteredTextView.textSize.toInt(), rect.bottom - rect.top)
                val lowGap = kotlin.math.abs(fm.ascent - rect.top)
                val highGap = fm.descent - rect.bottom
                val gap = kotlin.math.min(lowGap, highGap)
                // Half the spare height. Example: ascent -30, descent 10, bounds top -22, bottom
                // 4, size 24 give content 26, spare 7, lowGap 8, highGap 6.
                val doubleDelta = (textHeight - contentHeight) / 2
                // Trim both sides evenly only if that stays within the smaller margin; in the
                // example, 7 is not below 6, so the else branch sets descent 4 and ascent -22.
                if (doubleDelta < gap) {
                    fm.ascent += doubleDelta
                    fm.descent -= doubleDelta
                } else {
                    // Pin to the glyph edge with the smaller margin and extend content height from
                    // it.
                    if (lowGap < highGap) {
                        fm.ascent = rect.top
                        fm.descent = rect.top + contentHeight
                    } else {
                        fm.descent = rect.bottom
                        fm.ascent = rect.bottom - contentHeight
                    }
                }
            }
        }, 0, centered.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return centered
    }

    /**
     * All text assigned through setText gets the centering span here, so callers never add it
     * themselves.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(applyCenteredLineHeight(text), type)
    }
}
