/*
 * Drawable that paints a rounded rectangle filled with a solid color or a vertical gradient and,
 * while started, a circle centered on it that widens every frame. Each draw call advances the
 * circle's radius, and a Handler posts an invalidate 16 ms later, so the drawing itself drives the
 * next frame. Calling stop clears the running flag, so the next draw schedules nothing and the
 * loop ends.
 */
package ui.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import com.app.mobile.ui.core.R
import strings.Strings

class RippleLoadingDrawable(
  context: Context,
) : Drawable(), Animatable {

  val backgroundPaint: Paint = Paint()
  val ripplePaint: Paint = Paint()
  private var cornerRadius = 18 * 3f
  private var rippleSpeed = 5 * 3.toFloat()
  /**
   * Current circle radius; draw grows it and resets it.
   */
  private var rippleRadius = 5 * 3.toFloat()
  private var running = false
  /**
   * Built on the first draw that finds gradient colors, then reused.
   */
  private var gradientShader: Shader? = null
  private var gradientColors: IntArray? = null

  init {
    // The constructor value is replaced by this dimension resource, in pixels.
    rippleSpeed = context.resources.getDimension(R.dimen.H805qq5qqqH)
    backgroundPaint.apply {
      isAntiAlias = true
      style = Paint.Style.FILL
      color = Color.parseColor(Strings.decode("", ""))
    }
    ripplePaint.apply {
      isAntiAlias = true
      style = Paint.Style.FILL
      color = Color.parseColor(Strings.decode("", ""))
    }
  }

  fun getGradientColors(): IntArray? = gradientColors

  fun setBackgroundColor(bgColor: Int) {
    backgroundPaint.color = bgColor
  }

  fun setGradientColors(bgColors: IntArray) {
    gradientColors = bgColors
  }

  fun setCornerRadius(radius: Float) {
    cornerRadius = radius
  }

  fun setNullableGradientColors(colors: IntArray?) {
    gradientColors = colors
  }

  fun setRippleColor(rippleColor: Int) {
    ripplePaint.color = rippleColor
  }

  fun setRippleSpeed(speed: Int) {
    rippleSpeed = speed.toFloat()
  }

  override fun draw(canvas: Canvas) {
    if (gradientColors != null && gradientShader == null) {
      // The gradient runs from top to bottom across the canvas height.
      gradientShader = LinearGradient(
        0f, 0f, 0f, canvas.height.toFloat(), gradientColors!!, null, Shader.TileMode.CLAMP
      )
      backgroundPaint.shader = gradientShader
    }
    canvas.drawRoundRect(
      RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()),
      cornerRadius,
      cornerRadius,
      backgroundPaint
    )
    if (running) {
      canvas.drawCircle(
        canvas.width / 2f,
        canvas.height / 2f,
        rippleRadius,
        ripplePaint
      )
      // Restart the ripple once it grows past half the width, then schedule the next frame.
      if (rippleRadius > canvas.width / 2) {
        rippleRadius = rippleSpeed
      } else {
        rippleRadius += rippleSpeed
      }
      // This reschedules only while running, which gives about 60 frames per second.
      frameHandler.sendEmptyMessageDelayed(0, 16)
    }
  }

  override fun setAlpha(alpha: Int) {
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
  }

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  override fun start() {
    running = true
    // Invalidating triggers the first draw, which starts the frame loop.
    invalidateSelf()
  }

  override fun stop() {
    running = false
    invalidateSelf()
  }

  override fun isRunning(): Boolean = running

  private val frameHandler = object : Handler() {
    override fun handleMessage(msg: Message) {
      invalidateSelf()
    }
  }
}
