// Stand-in for com.othershe.calendarview.weiget.CalendarView (othershe CalendarView library, served by no registry):
// shows one month as a 7-column grid of days and marks the dates given to setMultiDate ("yyyy.M.d").
package com.othershe.calendarview.weiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.othershe.calendarview.listener.OnPagerChangeListener
import java.util.Calendar

/**
 * Unlike the library's CalendarView, which is a ViewPager that pages months by swipe and lets the
 * user tap days to choose them, this stub is a plain View: it changes month only through lastMonth
 * and nextMonth and takes no taps.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var start: IntArray? = null
    private var end: IntArray? = null
    private var year = Calendar.getInstance().get(Calendar.YEAR)
    private var month = Calendar.getInstance().get(Calendar.MONTH) + 1
    private val marked = HashSet<String>()
    private var pagerListener: OnPagerChangeListener? = null

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x2E, 0x7D, 0x32) }

    fun setStartEndDate(startDate: String, endDate: String): CalendarView {
        start = parse(startDate)
        end = parse(endDate)
        return this
    }

    fun setInitDate(initDate: String): CalendarView {
        parse(initDate)?.let { year = it[0]; month = it[1] }
        return this
    }

    fun init() {
        invalidate()
    }

    fun setMultiDate(dates: List<String>) {
        marked.clear()
        dates.mapNotNullTo(marked) { d -> parse(d)?.takeIf { it.size >= 3 }?.joinToString(".") }
        invalidate()
    }

    fun setOnPagerChangeListener(listener: OnPagerChangeListener) {
        pagerListener = listener
    }

    fun lastMonth() = moveBy(-1)

    fun nextMonth() = moveBy(1)

    private fun moveBy(delta: Int) {
        var y = year
        var m = month + delta
        if (m < 1) { m = 12; y-- }
        if (m > 12) { m = 1; y++ }
        val key = y * 12 + m
        start?.let { if (key < it[0] * 12 + it[1]) return }
        end?.let { if (key > it[0] * 12 + it[1]) return }
        year = y
        month = m
        invalidate()
        pagerListener?.onPagerChanged(intArrayOf(year, month, 1))
    }

    private fun parse(date: String): IntArray? {
        val parts = date.split('.').map { it.trim().toIntOrNull() ?: return null }
        return if (parts.size >= 2) parts.toIntArray() else null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val c = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        val firstColumn = c.get(Calendar.DAY_OF_WEEK) - 1
        val days = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        val cellW = width / 7f
        val cellH = height / 6f
        for (day in 1..days) {
            val index = firstColumn + day - 1
            val cx = (index % 7) * cellW + cellW / 2
            val cy = (index / 7) * cellH + cellH / 2
            if ("$year.$month.$day" in marked) {
                canvas.drawCircle(cx, cy, minOf(cellW, cellH) * 0.4f, markPaint)
                textPaint.color = Color.WHITE
            } else {
                textPaint.color = Color.DKGRAY
            }
            canvas.drawText(day.toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        }
    }
}
