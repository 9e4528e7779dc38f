/*
 * Draws a crossword frame in a set order: a background bitmap, a filled rounded rectangle inset
 * from the edges, and then a list of segments built on the first draw from the canvas width. As an
 * Animatable, start raises the running flag and invalidates. While running, each draw posts a
 * delayed message whose handler invalidates again, which repeats the draw about every 16 ms. stop
 * clears the flag, and the loop then ends.
 */
package com.dravorio.mobile.ui.crossword

import app.levelreward.model.CrosswordSegment
import strings.StringDecoder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message

import com.app.mobile.ui.core.R as CoreR

class CrosswordDrawable(val context: Context) :  Drawable(), Animatable {

    /**
     * Used only for the rounded rectangle, as an anti-aliased fill.
     */
    private val paint = Paint().apply {

        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor(StringDecoder.decode("", ""))

    }



    /**
     * Milliseconds between frames while running, which is roughly 60 frames per second.
     */
    private val frameDelay = 16

    /**
     * Read at construction for the rounded rectangle and read again in addSegments before the
     * segments copy them.
     */
    private var inset = context.resources.getDimension(CoreR.dimen.dimenInset)
    private var cornerRadius = context.resources.getDimension(CoreR.dimen.dimenCornerRadius)
    private var running = false

    private val segments = mutableListOf<CrosswordSegment>()



    /**
     * Any message here calls invalidateSelf, which leads to another draw. That draw posts the next
     * message while running.
     */
    private val handler = object: Handler() {
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }

    /**
     * Called from draw only while segments is empty, so the segments are built once and sized from
     * the first canvas seen. It adds two segments. The first keeps its default position. The
     * second sits at x = width − inset − cornerRadius with kind 1003, so width 1000, inset 20 and
     * radius 30 give x 950.
     */
    fun addSegments(canvas: Canvas) {

        inset = context.resources.getDimension(CoreR.dimen.dimenInset)
        cornerRadius = context.resources.getDimension(CoreR.dimen.dimenCornerRadius)


        segments.add(

            CrosswordSegment().apply {

                this.inset = this@CrosswordDrawable.inset
                this.cornerRadius = this@CrosswordDrawable.cornerRadius

            }

        )

        segments.add(

            CrosswordSegment().apply {

                // segment placed at the right edge of the canvas
                x= canvas.width.toFloat() - this@CrosswordDrawable.inset - this@CrosswordDrawable.cornerRadius
                kind = 1003
                this.inset = this@CrosswordDrawable.inset
                this.cornerRadius = this@CrosswordDrawable.cornerRadius

            }

        )
    }

    override fun draw(canvas: Canvas) {

        // Inset on every side, so an 800×600 canvas with inset 20 gives a rectangle from (20,20)
        // to (780,580).
        val rect = RectF().apply {

            left =inset
            top = inset
            right = canvas.width - inset
            bottom = canvas.height - inset


        }
        val rect2 = Rect().apply {

            left = 0
            top = 0
            right = canvas.width
            bottom = canvas.height


        }

        // The cast requires the resource to be a BitmapDrawable, or it throws ClassCastException.
        // Because the source and destination rects are both canvas-sized, the bitmap's top-left
        // region is drawn at 1:1 scale.
        val bitmap1 = context.resources.getDrawable(R.drawable.drawableSlot9,null) as BitmapDrawable

        canvas.drawBitmap(bitmap1.bitmap, rect2, rect2, Paint())


        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)


        // Segment positions need the canvas width, which is known only once a canvas arrives here.
        if (segments.isEmpty()) addSegments(canvas)

        segments.forEach { segment -> segment.draw(canvas) }



        // After stop, no new message is posted here, so at most one already-queued message can
        // trigger a last draw.
        if (running) handler.sendEmptyMessageDelayed(0, frameDelay.toLong())
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun isRunning(): Boolean {
        return this.running
    }

    override fun start() {
        // The flag is set before invalidating so that the draw this causes posts the following
        // frame.
        running = true
        invalidateSelf()
    }

    override fun stop() {
        // Only clears the flag, and a pending message may still cause one more draw.
        running = false
    }
}
