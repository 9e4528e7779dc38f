/*
 * Draws a progress bar whose filled part is a band of alternating slanted stripes that scroll
 * sideways. init reads sizes, colors, duration and autoStart from attributes. onDraw clips to a
 * rounded rectangle that is progress/maxProgress of the view's width. It then paints parallelogram
 * stripes shifted right by angle, which the lazily built animator sweeps from 0 to 360 in a loop.
 * The animator reads duration only when it is first created.
 */
package anim

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class StripeProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val evenPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
    }
    private val oddPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
    }

    // 主要动画器（延迟初始化）
    private val animator: ValueAnimator by lazy {
        // This runs once, on the first access to animator, and switches the view to a hardware
        // layer before any animation starts.
        setLayerType(LAYER_TYPE_HARDWARE, null)
            ValueAnimator.ofFloat(0f, 360f).apply {
            duration = this@StripeProgressView.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                setAngle(value)
            }
        }
    }

    private val stripePath: Path = Path()

    private var maxProgress = 100  // 最大进度
    private var progress = 0  // 当前进度
    private var cornerRadius = 20f  // 圆角半径

    private var stripeWidth = 20f    // 单个条纹宽度
    private var skew = 45f        // 斜切距离
    private var angle = 0f          // 动画偏移角度
    private var duration = 3000L          // 动画时长

    private var inset = 0f
    private var autoStart = false

    init {
        val typedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.A188uAuu5uu, 0, 0)
        try {
            progress = typedArray.getInt(R.styleable.A668oAoooo1, 0)
            maxProgress = typedArray.getInt(R.styleable.A647ssA5sss, 100)
            cornerRadius = typedArray.getDimension(R.styleable.A443tt1tAtt, 20f)
            stripeWidth = typedArray.getDimension(R.styleable.A7wwwAww818, 20f)
            skew = typedArray.getDimension(R.styleable.A7nnnnA956n, 45f)
            inset = typedArray.getDimension(R.styleable.A929wwAw5ww, 0f)
            autoStart = typedArray.getBoolean(R.styleable.A336jj7jjAj, false)
            duration =
                typedArray.getInteger(R.styleable.A266Aq6qqqq, 2000).toLong()
            evenPaint.color = typedArray.getColor(R.styleable.A6Amm996mmm, 0)
            oddPaint.color = typedArray.getColor(R.styleable.A753qq1qqAq, 0)
        } finally {
            typedArray.recycle()
        }

        if (autoStart) {
            startAnimation()
        }
    }

    private fun setAngle(value: Float) {
        this.angle = value
        invalidate()
    }

    /**
     * Neither color setter calls invalidate, so a new color shows on the next redraw.
     */
    fun setEvenColor(color1: Int) {
        evenPaint.color = color1
    }

    fun setOddColor(color2: Int) {
        oddPaint.color = color2
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    // 背景为纯色时，替换为带描边的圆角背景
    fun applyRoundedBackground(bgColor: Int, sColor: Int) {
        // Only a plain ColorDrawable background is replaced, and any other background is left as
        // it is. The current cornerRadius is copied into the new drawable, so set the radius
        // before calling this.
        if (this.background is ColorDrawable) {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(bgColor)
                setStroke(resources.getDimension(R.dimen.A443tt1tAtt).toInt(), sColor)
                setCornerRadius(cornerRadius)
            }
        }
    }

    fun startAnimation() {
        animator?.start()
    }

    fun stopAnimation() {
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // With width 300, progress 40 and maxProgress 100, the filled part is 120 px wide.
        val progressWidth = width * (progress.toFloat() / maxProgress)
        val rect = RectF(inset, inset, progressWidth-inset, height-inset)

        // 创建圆角剪裁路径
        canvas.save()

        stripePath.reset()
        stripePath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // The clip takes effect at this call, so stripePath can be reset and reused for the
        // stripes below.
        canvas.clipPath(stripePath)

        // 计算需要绘制的条纹数量
        val totalWidth = progressWidth
        val stripeCount = (totalWidth / stripeWidth).toInt() + 2

        // 绘制条纹（从左到右）
        for (i in -24 until stripeCount) {
            val margin = 1f
            // startX moves left by margin while endX keeps the full width, so each stripe overlaps
            // the previous one by 1 px.
            val startX = i * stripeWidth + angle - margin
            val endX = startX + stripeWidth+margin
            // Kotlin's % keeps the sign, so -3 % 2 is -1 and negative odd indices still get
            // oddPaint. When 360 is an even multiple of stripeWidth (20 gives 18 stripes), the
            // jump from 360 back to 0 lands every stripe on one of the same color.
            val paint = if (i % 2 == 0) evenPaint else oddPaint

            // 创建平行四边形
            stripePath.reset()
            stripePath.moveTo(startX, inset)
            stripePath.lineTo(endX, inset)
            stripePath.lineTo(endX - skew, height-inset)
            stripePath.lineTo(startX - skew, height-inset)
            stripePath.close()

            canvas.drawPath(stripePath, paint)
        }

        canvas.restore()
    }

}
