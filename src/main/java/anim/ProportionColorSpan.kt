/*
 * Span that scales text size by a factor and draws it in a fixed color with no underline.
 */
package anim

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class ProportionColorSpan(
        private val proportion: Float, private val color: Int): MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.textSize = ds.textSize * proportion
        ds.color = color
        ds.isUnderlineText = false
    }

    /**
     * Measuring scales the size the same way, so layout widths match the drawn text.
     */
    override fun updateMeasureState(ds: TextPaint) {
        ds.textSize = ds.textSize * proportion
    }

}
