/*
 * Draws text with an outline by running the superclass draw twice per frame. The first pass fills
 * the text in its normal colour; the second strokes it in strokeColor at strokeWidth. Stroke
 * colour, width and fake bold come from XML attributes. With no attributes or a zero width, the
 * text is drawn once without an outline.
 */
package anim

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.AutoSizeableTextView

import com.app.mobile.ui.core.R

@SuppressLint("RestrictedApi")
class OutlinedTextView : AppCompatTextView, AutoSizeableTextView {

  var strokeColor = 0

  var strokeWidth = 0f
  /**
   * Stays 0, so a missing strokeWidth attribute means no outline is drawn.
   */
  private var defaultStrokeWidth = 0f
  private var drawingOutline = false

  private var fakeBold: Boolean = false

  constructor(context: Context) : super(context) {

    readAttributes(context, null);
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    readAttributes(context, attrs);
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    readAttributes(context, attrs);
  }

  fun readAttributes(context: Context?, attrs: AttributeSet?) {

    if (attrs != null) {
      var a = context?.obtainStyledAttributes(attrs, R.styleable.OutlinedTextView)!!

      // Defaults to the current text colour, so the outline matches the fill unless it is set.
      strokeColor = a.getColor(
        R.styleable.OutlinedTextView_strokeColor,
        currentTextColor
      )

      strokeWidth = a.getDimension(
        R.styleable.OutlinedTextView_strokeWidth,
        defaultStrokeWidth
      )

      fakeBold = a.getBoolean(R.styleable.OutlinedTextView_fakeBold, false)

      a.recycle()

    } else {
      // Default
      strokeColor = currentTextColor

      strokeWidth = defaultStrokeWidth
    }

    strokeWidth = strokeWidth
  }

  fun setStrokeWidthWithUnit(unit: Int, width: Float) {
    strokeWidth =
      (TypedValue.applyDimension(unit, width, context.resources.displayMetrics))
  }

  override fun invalidate() {
    // setTextColor inside onDraw requests a redraw; skipping that request while the outline is
    // drawn stops onDraw from scheduling itself again.
    if (drawingOutline) {
      return
    }
    super.invalidate()
  }

  override fun onDraw(canvas: Canvas) {

    if (strokeWidth > 0) {

      drawingOutline = true

      val textPaint = paint

      // Fill
      textPaint.style = Paint.Style.FILL
      textPaint.isFakeBoldText = fakeBold

      super.onDraw(canvas)

      // Saved before setTextColor replaces it, so the fill colour can be restored after stroking.
      val currentTextColor = currentTextColor

      // Stroke
      textPaint.style = Paint.Style.STROKE
      textPaint.strokeWidth = strokeWidth

      setTextColor(strokeColor)

      super.onDraw(canvas)

      // Restore the text color
      setTextColor(currentTextColor)

      drawingOutline = false

    } else {

      super.onDraw(canvas)
    }
  }
}
