/*
 * Fills its bounds with a solid color or an even vertical gradient and gives the bottom edge a
 * downward arc. draw builds one Paint and fills a rectangle down to height minus arcHeight. It
 * then fills a quadratic curve below that rectangle with the same paint. getPositions supplies the
 * gradient stops.
 */
package anim

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * 一个带底部弧形的 Drawable。
 * 该弧形的凸起方向向下。
 * 无法设置透明度和颜色过滤器。
 * @property arcHeight 弧形的高度。
 * @param bgColor 颜色。如果指定了多个颜色，则会形成均分的渐变色。
 */
class BottomArcDrawable(
    private val arcHeight: Int,
    vararg bgColor: Int
) : Drawable() {

    private val colors = bgColor

    /**
     * 返回颜色的分布位置。
     * @see colors 颜色。
     */
    fun getPositions(): FloatArray {
        // A single color needs no stops. draw uses paint.color in that case and never asks for
        // positions.
        if (colors.size < 2) {
            return floatArrayOf(1f)
        }
        // 平均分配每段颜色的密度
        val count = 1f / (colors.size - 1)

        // 记录分布位置
        val list = mutableListOf<Float>()
        
        var current = 0f
        // The loop counts entries instead of comparing current with 1, so float drift cannot add
        // or drop a stop. With 3 colors the step is 0.5 and the result is [0, 0.5, 1]. The last
        // stop is always exactly 1.
        while (list.size < colors.size - 1) {
            list.add(current)
            // 前进一个步长
            current += count
        }
        list.add(1F)
        return list.toFloatArray()
    }

    override fun draw(canvas: Canvas) {
        // 获取画布的宽度和高度
        val width = bounds.width()
        val height = bounds.height()

        // 创建画笔对象
        val paint = Paint()
        paint.isAntiAlias = true
        // 设置画笔颜色
        if (colors.size == 1) {
            paint.color = colors[0]
        } else {
            paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                colors,
                getPositions(),
                Shader.TileMode.CLAMP
            )
        }
        // 设置填充样式
        paint.style = Paint.Style.FILL

        // 绘制矩形区域，不包括底部弧形部分
        canvas.drawRect(
            0f,
            0f,
            width.toFloat(),
            (height - arcHeight).toFloat(),
            paint
        )

        // 创建路径对象，用于绘制底部弧形
        val path = Path()
        path.moveTo(0f, (height - arcHeight).toFloat()) // 移动到左下角
        // The control point sits on the bottom edge, so the curve's lowest point is at height
        // minus arcHeight/2. With height 200 and arcHeight 40, the rectangle ends at 160 and the
        // arc dips to 180.
        path.quadTo(
            (width / 2).toFloat(),
            height.toFloat(),
            width.toFloat(),
            (height - arcHeight).toFloat()
        ) // 贝塞尔曲线绘制底部弧形
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
