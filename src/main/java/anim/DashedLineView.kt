/*
 * Draws a single dashed line through the centre of the view, either horizontal or vertical. The
 * dash lengths, line width, colour and orientation are read from XML attributes in readAttributes.
 * The Paint is built lazily from those fields on its first use in onDraw, so the fields must be
 * set before the first draw.
 */
package anim

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.app.mobile.ui.core.R

class DashedLineView : View {

    var dashOn: Int = 0

    var dashOff: Int = 0

    var strokeWidth: Int = 0

    var color: Int = 0

    var orientation: Int = 0; // drawn horizontally when equal to orientationHorizontal, otherwise vertically

    var orientationHorizontal = 0

    /**
     * The paint is built once, on first access, so later changes to dashOn, dashOff, strokeWidth
     * or color never reach it.
     */
    val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = this@DashedLineView.color
            style = Paint.Style.STROKE
            strokeWidth = this@DashedLineView.strokeWidth.toFloat()
            pathEffect =
                DashPathEffect(floatArrayOf(dashOn.toFloat(), dashOff.toFloat()), 0f)
        }

    }
    var dashScale: Int = 1

    /**
     * No attribute set is passed here, so readAttributes does nothing and every field keeps its
     * initial 0.
     */
    constructor(context: Context) : super(context) {

        readAttributes(context, null);

    }

    fun readAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            var a =
                context?.obtainStyledAttributes(attrs, R.styleable.DashedLineView);

            a?.let {

                // Dimensions are converted to whole pixels; when unset, dashes default to 5 px on
                // and 5 px off and the line width to 3 px.
                dashOn = it.getDimensionPixelSize(
                    R.styleable.DashedLineView_dashOn,
                    5
                )

                dashOff =
                    it.getDimensionPixelSize(R.styleable.DashedLineView_dashOff, 5)

                strokeWidth = it.getDimensionPixelSize(R.styleable.DashedLineView_lineWidth, 3)

                color = it.getColor(R.styleable.DashedLineView_lineColor, Color.BLACK)

                orientation = it.getInt(R.styleable.DashedLineView_orientation, orientationHorizontal)

                it.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (orientation == orientationHorizontal) {
            // The line runs along the vertical midpoint, for example at y = 20 in a view 40 px
            // high, across the full width.
            canvas.drawLine(
                0f,
                height * 0.5f, width.toFloat(),
                height * 0.5f,
                this@DashedLineView.paint
            )
        } else {
            canvas.drawLine(
                width * 0.5f, 0f,
                width * 0.5f, height.toFloat(),
                this@DashedLineView.paint
            )
        }

    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {

        readAttributes(context, attrs);
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        readAttributes(context, attrs);

    }
}
