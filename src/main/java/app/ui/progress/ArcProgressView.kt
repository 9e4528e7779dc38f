package app.ui.progress

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import strings.Strings

/**
 * arc style progress view
 */
class ArcProgressView : View {
    /** radius of progress view */
    @JvmField
    var radius: Float = 0.toFloat()

    /** stroke width of progress arc */
    @JvmField
    var strokeWidth: Float = 0.toFloat()

    /** start angle of background arc */
    @JvmField
    var startAngle: Float = 0.toFloat()

    //************************** 需要在布局文件中配置的参数 *******************************

    /** max angle of background arc, default 360 */
    @JvmField
    var maxAngle: Float = 360f

    /** current progress of progress view, limited to maxProgress */
    @JvmField
    var progress: Float = 0.toFloat()

    /** the angle of current progress */
    @JvmField
    var progressAngle: Float = 0.toFloat()

    /** the sweep angle of the progress arc */
    @JvmField
    var sweepAngle: Float = 0.toFloat()

    /** max progress of the progress view, default 1 */
    @JvmField
    var maxProgress: Float = 1f

    /** the paint of this progress view, see [Paint] */
    @JvmField
    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** the end caps style of the background arc and progress arc, see [Paint.Cap] */
    @JvmField
    var strokeCap: Int = 0

    /** the rotation angle of this progress view */
    @JvmField
    var rotationAngle: Float = 0.toFloat()

    /** color of the background round arc */
    @JvmField
    var trackColor: Int = 0

    /** whether to enable the gradient of progress, default false */
    @JvmField
    var gradientEnabled: Boolean = false

    /** the color of the progress arc, used when the gradient is disabled */
    @JvmField
    var gradientStartColor: Int = 0

    /** the first color of the gradient */
    @JvmField
    var gradientCenterColor: Int = 0

    /** the last color of the gradient */
    @JvmField
    var gradientEndColor: Int = 0

    /** whether the progress change has animation, default false */
    @JvmField
    var animated: Boolean = false

    /**
     * animation duration, effective when [animated] is true, default 500ms
     */
    @JvmField
    var animDuration: Long = 500

    @JvmField
    var animator: ObjectAnimator? = null

    /**
     * the listener for progress change, see [OnProgressChangeListener]
     */
    @JvmField
    var listener: OnProgressChangeListener? = null

    /**
     * Listener notified of the current progress.
     */
    interface OnProgressChangeListener {

        /**
         * Notify the current progress.

         * @param currentProgress current progress
         */
        fun onProgressChanged(currentProgress: Float)
    }

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    /**
     * update paint according attributes
     */
    fun updatePaint() {
        paint.strokeWidth = strokeWidth
        when (strokeCap) {
            1 -> paint.strokeCap = Paint.Cap.ROUND
            2 -> paint.strokeCap = Paint.Cap.SQUARE
            else -> paint.strokeCap = Paint.Cap.BUTT
        }

        paint.style = Paint.Style.STROKE
    }

    /**
     * update value of progress after progress changes
     */
    fun update() {
        progress = Math.min(progress, maxProgress)
        progressAngle = progress / maxProgress * maxAngle
        sweepAngle = 0f

        if (animated) {
            animator?.cancel()

            animator = ObjectAnimator.ofFloat(this, Strings.decode("", ""), progressAngle)
            animator!!.setDuration(animDuration)
            animator!!.start()
        }

        invalidate()
    }

    /**
     * Set whether to enable progress animation
     *
     * @param animated set to true, animation will be enabled
     */
    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    /**
     * Set the color of background arc, computer color value from hex string, which like Color.parseColor("#ff0000")
     *
     * @param trackColor the target color value
     */
    fun setTrackColor(trackColor: Int) {
        this.trackColor = trackColor
    }

    /**
     * Set the sweep angle of progress arc
     *
     * @param sweepAngle the target sweep angle
     */
    fun setSweepAngle(sweepAngle: Float) {
        this.sweepAngle = sweepAngle
        invalidate()
    }

    /**
     * Set the animation duration of progress change
     *
     * @param animDuration the target duration
     */
    fun setAnimDuration(animDuration: Long) {
        this.animDuration = animDuration
    }

    /**
     * Set the end color of gradient
     *
     * @param gradientEndColor the target color
     */
    fun setGradientEndColor(gradientEndColor: Int) {
        this.gradientEndColor = gradientEndColor
    }

    /**
     * Set the maximum progress of progress view
     *
     * @param maxProgress the max progress by user
     */
    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
    }

    /**
     * Set the listener about progress change
     *
     * @param listener the listener
     */
    fun setListener(listener: OnProgressChangeListener) {
        this.listener = listener
    }

    /**
     * Set current progress and will trigger progress change
     *
     * @param progress the target progress
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        update()
    }

    /**
     * Set the radius of progress view
     *
     * @param radius the target radius
     */
    fun setRadius(radius: Float) {
        this.radius = radius
    }

    /**
     * Set the rotation angle of whole progress view
     *
     * @param rotationAngle the target rotation angle
     */
    fun setRotationAngle(rotationAngle: Float) {
        this.rotationAngle = rotationAngle
    }

    /**
     * Set the center color of gradient
     *
     * @param gradientCenterColor the target color
     */
    fun setGradientCenterColor(gradientCenterColor: Int) {
        this.gradientCenterColor = gradientCenterColor
    }

    /**
     * Set the start angle of the progress arc
     *
     * @param startAngle the target start angle
     */
    fun setStartAngle(startAngle: Float) {
        this.startAngle = startAngle
    }

    /**
     * Set the stroke width of the progress arc
     *
     * @param strokeWidth the target stroke width
     */
    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        updatePaint()
    }

    /**
     * Set the max angle of the background arc
     *
     * @param maxAngle the target max angle
     */
    fun setMaxAngle(maxAngle: Float) {
        this.maxAngle = maxAngle
    }

    /**
     * Set whether to enable the gradient of progress
     *
     * @param gradientEnabled set to true, gradient will be enabled
     */
    fun setGradientEnabled(gradientEnabled: Boolean) {
        this.gradientEnabled = gradientEnabled
    }

    /**
     * Init xml attributes
     *
     * @param attrs AttributeSet of this view
     */
    fun initAttributes(attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.A188uAuu5uu)

        strokeWidth = typedArray.getDimension(R.styleable.AAq6q423qqq, 0f)
        strokeCap = typedArray.getInt(R.styleable.A336jj7jjAj, 0)
        radius = typedArray.getDimension(R.styleable.A7wwwAww818, 0f)
        startAngle = typedArray.getFloat(R.styleable.AA6xxxx178x, 0f)
        rotationAngle = typedArray.getFloat(R.styleable.A929wwAw5ww, 0f)

        maxAngle = typedArray.getFloat(R.styleable.AAss6ss186s, 360f)
        trackColor = typedArray.getColor(R.styleable.A266Aq6qqqq, Color.parseColor(Strings.decode("", "")))

        gradientEnabled = typedArray.getBoolean(R.styleable.AAyy639yyy1, false)
        gradientStartColor = typedArray.getColor(R.styleable.A7nnnnA956n, Color.parseColor(Strings.decode("", "")))
        gradientCenterColor = typedArray.getColor(R.styleable.A7nnnnA956n, Color.parseColor(Strings.decode("", "")))
        gradientEndColor = typedArray.getColor(R.styleable.A7nnnnA956n, Color.parseColor(Strings.decode("", "")))

        animated = typedArray.getBoolean(R.styleable.A6Amm996mmm, false)
        animDuration = typedArray.getInt(R.styleable.A443tt1tAtt, 500).toLong()
        maxProgress = typedArray.getFloat(R.styleable.A668oAoooo1, 1f)
        progress = typedArray.getFloat(R.styleable.A753qq1qqAq, 0f)

        updatePaint()

        update()
    }

    /**
     * Draw track arc
     *
     * @param canvas [Canvas]
     * @param rect the bounding rectangle of track, see [RectF]
     */
    fun drawTrack(canvas: Canvas, rect: RectF) {
        paint.shader = null
        paint.color = trackColor

        canvas.drawArc(rect, startAngle, maxAngle, false, paint)
    }

    /**
     * Draw progress arc
     *
     * @param canvas [Canvas]
     * @param x the center of x position of circle
     * @param y the center of y position of circle
     * @param rect the bounding rectangle of progress, see [RectF]
     */
    fun drawProgress(canvas: Canvas, x: Int, y: Int, rect: RectF) {
        paint.color = gradientStartColor

        if (gradientEnabled) {
            paint.shader = SweepGradient(x.toFloat(), y.toFloat(), gradientCenterColor, gradientEndColor)
        }

        if (animated) {
            canvas.drawArc(rect, startAngle, sweepAngle, false, paint)

            if (listener != null) {
                val ratio: Float
                if (sweepAngle == progressAngle) {
                    ratio = progress
                } else {
                    ratio = sweepAngle * maxProgress / maxAngle
                }

                listener!!.onProgressChanged(ratio)
            }
        } else {
            canvas.drawArc(rect, startAngle, progressAngle, false, paint)

            if (listener != null) {
                listener!!.onProgressChanged(progress)
            }
        }

    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        val x = width / 2
        val y = height / 2

        radius = Math.min(
                Math.floor(
                        Math.min(
                                width.toFloat() - paddingLeft.toFloat() - paddingRight.toFloat() - 2 * strokeWidth,
                                height.toFloat() - paddingTop - paddingBottom - 2 * strokeWidth
                        ) / 2.0
                ).toFloat(), radius
        )

        canvas.save()
        if (rotationAngle != 0f) {
            canvas.rotate(rotationAngle, x.toFloat(), y.toFloat())
        }

        val rect = RectF(x - radius, y - radius, x + radius, y + radius)

        drawTrack(canvas, rect)
        drawProgress(canvas, x, y, rect)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(measureDimension(widthMeasureSpec), measureDimension(heightMeasureSpec))
    }

    /**
     * Measure the view size by defined by measureSpec
     *
     * @param measureSpec measureSpec
     * @return view size
     */
    fun measureDimension(measureSpec: Int): Int {
        var result: Int
        val mode = View.MeasureSpec.getMode(measureSpec)
        val size = View.MeasureSpec.getSize(measureSpec)

        result = size

        if (mode == View.MeasureSpec.AT_MOST) {
            result = (Math.ceil((radius.toDouble() + strokeWidth) * 2) + paddingLeft + paddingRight).toInt()

            result = Math.min(result, size)
        }
        return result
    }
}
