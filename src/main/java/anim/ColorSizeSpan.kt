package anim

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 带颜色和字体大小的 [ClickableSpan].
 * @param color 字体颜色.
 * @param size 字体大小.
 */
abstract class ColorSizeSpan(val color: Int, val size: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // 设置字体颜色.
        ds.color = color
        // 设置字体大小.
        ds.textSize = size.toFloat()
        // 不画下划线.
        ds.isUnderlineText = false
    }
}
