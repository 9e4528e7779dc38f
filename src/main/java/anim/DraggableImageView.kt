/*
 * Lets the user drag an image inside its parent, clamped to the parent's bounds, and on release
 * slides it to the left or right edge. A down event records the raw touch point and the parent
 * size. Each move shifts the view by the raw delta. An up event calls snapToEdge, and isAtEdge
 * decides whether events go to the superclass.
 */
package anim

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.sqrt

import strings.StringDecoder

class DraggableImageView : AppCompatImageView {

  private var lastRawX: Int = 0
  private var lastRawY: Int = 0
  private var dragging: Boolean = false
  private var parentHeight: Int = 0
  private var parentWidth: Int = 0

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * True only when not dragging and x sits exactly at 0 or at parentWidth - width. After a drag,
   * dragging stays true until the next down, so releasing a drag snaps the view even when it is
   * already at an edge.
   */
  fun isAtEdge() =
    !dragging && (x == 0f || x == parentWidth.minus(width).toFloat())

  fun snapToEdge(rawX: Int) {
    // Compares the touch's screen x against half the parent width. For example, with a parent of
    // 1000, a width of 100 and x at 600, the view slides by 300 to 900.
    if (rawX >= parentWidth / 2) {
      animate().setInterpolator(DecelerateInterpolator()).setDuration(500)
        .xBy(parentWidth - width - x).start()
    } else {
      val animation = ObjectAnimator.ofFloat(
        this, StringDecoder.decode("", ""), x, 0f
      )
      animation.interpolator = DecelerateInterpolator()
      animation.duration = 500
      animation.start()
    }
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    event?.apply {
      val eventX = this.rawX.toInt()
      val eventY = this.rawY.toInt()

      when (this.action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_DOWN -> {
          this@DraggableImageView.isPressed = true

          dragging = false

          parent.requestDisallowInterceptTouchEvent(true)

          lastRawX = eventX
          lastRawY = eventY

          parent?.let {
            parentHeight = (it as ViewGroup).height
            parentWidth = (it as ViewGroup).width
          }

        }

        MotionEvent.ACTION_MOVE -> {

          // The parent size is captured only on down; before that both values are 0, so no move
          // happens.
          dragging = (parentHeight > 0.2f) && (parentWidth > 0.2f)

          if (dragging) {
            val diffX = eventX - lastRawX
            val diffY = eventY - lastRawY

            // A zero-length delta ends the drag, so isAtEdge can report true again.
            if (sqrt((diffX * diffX + diffY * diffY).toDouble()).toInt() == 0) {
              dragging = false
            }

            if (dragging) {

              var newViewX: Float = this@DraggableImageView.x + diffX
              var newViewY: Float = this@DraggableImageView.y + diffY

              // Clamps x to 0..parentWidth - width. For example, with a parent of 1000 and a view
              // of 100, x = 950 becomes 900.
              newViewX = if (newViewX < 0) 0f else if (newViewX > (parentWidth - width)) (parentWidth - width).toFloat() else newViewX

              newViewY = if (newViewY < 0) 0f else if (newViewY + height > parentHeight) (parentHeight - height).toFloat() else newViewY

              this@DraggableImageView.x = newViewX
              this@DraggableImageView.y = newViewY

              // Update the touch location.
              lastRawX = eventX
              lastRawY = eventY
            }
          }
        }

        MotionEvent.ACTION_UP -> {
          if (!isAtEdge()) {
            this@DraggableImageView.isPressed = false

            snapToEdge(eventX)
          }
        }
      }
    }
    // At an edge the superclass handles the event, for example a click; anywhere else the view
    // consumes it.
    return if (isAtEdge()) {
      super.onTouchEvent(event)
    } else {
      true
    }
  }

}
