package app.levelreward.model

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/** A light that runs along one border of the highlighted crossword tile: the top edge, or the right edge (kind 1003). */
class CrosswordSegment {
    var x = 0f
    var y = 0f
    var kind = 1001
    var inset = 0f
    var cornerRadius = 0f

    private val length = 24f
    private val step = 4f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 6f
        strokeCap = Paint.Cap.ROUND
    }

    fun draw(canvas: Canvas) {
        val start = inset + cornerRadius
        if (kind == 1003) {
            val end = canvas.height - inset - cornerRadius
            // Example: inset 2, radius 10 and height 100 give start 12 and end 88. A y of 62 plus
            // 4 is more than 88 minus 24, so y wraps to 12. A y below start also resets to 12.
            y = if (y + step > end - length || y < start) start else y + step
            canvas.drawLine(x, y, x, y + length, paint)
        } else {
            val end = canvas.width - inset - cornerRadius
            x = if (x + step > end - length || x < start) start else x + step
            canvas.drawLine(x, inset, x + length, inset, paint)
        }
    }
}
