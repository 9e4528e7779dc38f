/*
 * Draws its whole look in draw from two paints, a mode and an angle; the repeating animator moves
 * the angle and invalidates, while setMode only recolours. start and stop hand over to the
 * animator, whose running state also decides whether the arc is drawn.
 */
package anim

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/** Background of [LoadingButton]: a rounded button in its mode's colour, with a turning arc while loading. */
class SpinnerDrawable : Drawable(), Animatable {
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.WHITE
    }
    private var mode = 1
    private var angle = 0f
    /**
     * One full turn per second, at constant speed, repeating until stop.
     */
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    /** 1 = normal, 2 = pressed, 3 = disabled. */
    fun setMode(mode: Int) {
        this.mode = mode
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds)
        // Any mode other than 2 or 3 draws the normal colour.
        fill.color = when (mode) {
            2 -> Color.parseColor("#FFC62828")
            3 -> Color.parseColor("#FFBDBDBD")
            else -> Color.parseColor("#FFE53935")
        }
        // A radius of half the height makes both ends semicircles.
        val radius = box.height() / 2
        canvas.drawRoundRect(box, radius, radius, fill)
        if (animator.isRunning) {
            val size = box.height() * 0.5f
            // Example: height 100 gives radius 50 and a 50-square arc box from left+25 to left+75,
            // centred on the left end.
            val left = box.left + radius - size / 2
            val top = box.centerY() - size / 2
            // A 270-degree sweep leaves a quarter-turn gap that rotates with angle.
            canvas.drawArc(RectF(left, top, left + size, top + size), angle, 270f, false, arc)
        }
    }

    override fun start() = animator.start()

    override fun stop() {
        animator.cancel()
        invalidateSelf()
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) {
        // Alpha and colour filter reach only the fill, never the white arc.
        fill.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
