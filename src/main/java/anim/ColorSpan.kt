package anim

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 带颜色的 [ClickableSpan].
 * @param color 字体颜色.
 */
abstract class ColorSpan(val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // 设置字体颜色.
        ds.color = color
        // 不画下划线.
        ds.isUnderlineText = false
    }
}
