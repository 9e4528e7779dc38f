/*
 * The view draws everything in onDraw from two labels and a fraction; a repeating animator moves
 * the fraction while the view is attached, and each label setter redraws.
 */
package app.calendar2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Progress strip of the check-in timer dialog: a running bar between a left and a right label. */
class TimerProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var leftLabel = ""
    private var rightLabel = ""
    private var fraction = 0f

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FB8C00") }
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFE0B2") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#212121")
        // Multiplying by density gives 12dp-sized text on any screen.
        textSize = 12f * resources.displayMetrics.density
    }

    /**
     * Fills from empty to full every 1.5 seconds, then starts again.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1500L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidate()
        }
    }

    fun setLeftLabel(label: String) {
        leftLabel = label
        invalidate()
    }

    fun setRightLabel(label: String) {
        rightLabel = label
        invalidate()
    }

    /**
     * Only cancels; a later attach starts the loop again.
     */
    fun stop() {
        animator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling on detach stops redraws of a view no longer on screen.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val barTop = height * 0.5f
        canvas.drawRect(0f, barTop, width.toFloat(), height.toFloat(), trackPaint)
        // Example: 200×40 at fraction 0.25 fills x 0 to 50, y 20 to 40, the lower half.
        canvas.drawRect(0f, barTop, width * fraction, height.toFloat(), barPaint)
        canvas.drawText(leftLabel, 0f, barTop - 4f, textPaint)
        // Right-aligned by subtracting the label's measured width from the view width.
        canvas.drawText(rightLabel, width - textPaint.measureText(rightLabel), barTop - 4f, textPaint)
    }
}
