/*
 * Lays out two words as crossing letter tiles in a fixed four-by-four grid, then animates the tile
 * they share. setWords rebuilds the child TextViews. It finds the first across letter that also
 * occurs in the down word and gives that cell a highlight tile with id idSlot4, while every other
 * tile gets an id looked up by resource name from a decoded prefix plus its index. onLayout places
 * tiles by those ids along row intersectY and column intersectX. showAnswer, called after
 * setWords, fills the shared tile, bounces tiles outward ring by ring, then reports to the
 * listener given to setListener.
 */
package com.dravorio.mobile.ui.crossword

import app.animation.ShakeAnimations
import app.logging.Logger
import strings.Strings
import text.StringAppender
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.TextView
import com.app.mobile.ui.core.R as CoreR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class CrosswordGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Column of the shared tile, taken from its index in the down word; -1 until setWords finds a
     * shared letter, and reset to -1 at the start of every setWords call.
     */
    var intersectX = -1
    /**
     * Row of the shared tile, taken from its index in the across word, following the same -1 rule
     * as intersectX.
     */
    var intersectY = -1

    /**
     * Measures the tile at exactly tileSize square as soon as it is built, because onMeasure only
     * sets this view's own size and never measures children, so onLayout relies on this early
     * measure.
     */
    fun createTile(text: String) = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(text)
        includeFontPadding = false
        setTextColor(Color.parseColor(Strings.decode("", "")))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(CoreR.dimen.tileTextSize))
        background = resources.getDrawable(R.drawable.drawableSlot9, null)
        setClipToPadding(false)
        setClipChildren(false)
        gravity = Gravity.CENTER
        measure(
            MeasureSpec.makeMeasureSpec(tileSize.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(tileSize.toInt(), MeasureSpec.EXACTLY)
        )
    }

    /**
     * Builds the shared tile with a started CrosswordDrawable as background and no text;
     * showAnswer later replaces that background and sets the text.
     */
    fun createHighlightTile() = TextView(context).apply {
        val highlight = CrosswordDrawable(context)
        background = highlight
        highlight.start()
        includeFontPadding = false
        setTextColor(Color.parseColor(Strings.decode("", "")))
        setClipToPadding(false)
        setClipChildren(false)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(CoreR.dimen.tileTextSize))
        gravity = Gravity.CENTER
        measure(
            MeasureSpec.makeMeasureSpec(tileSize.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(tileSize.toInt(), MeasureSpec.EXACTLY)
        )
    }

    /**
     * Both getters read the dimension resource again on every access instead of caching it.
     */
    val gap get() = resources.getDimension(CoreR.dimen.tileGap)
    val tileSize get() = resources.getDimension(CoreR.dimen.tileSize)
    /**
     * setWords writes this only when it finds a shared letter, so otherwise it keeps the letter
     * from an earlier call.
     */
    private var intersectChar = ""
    fun getIntersectChar() = intersectChar

    /**
     * Expects setWords to have run already, since it looks up the idSlot4 tile and reads
     * intersectX and intersectY.
     */
    fun showAnswer(answer: String, scope: CoroutineScope) {

        findViewById<TextView>(R.id.idSlot4).apply {
            background = resources.getDrawable(R.drawable.drawableSlot3, null)
            setText(answer)
        }

        // Distances from the shared cell to each edge of the grid, whose indices run 0 to 3; the
        // largest sets how many rings animate. Example: intersectX 1 and intersectY 0 give 1, 2, 0
        // and 3, so rings 0 to 3 run.
        val diffX: Int = intersectX - 0
        val diffX1: Int = abs(intersectX - 3)
        val diffY: Int = intersectY - 0
        val diffY1: Int = abs(intersectY - 3)
        val differences = listOf(diffX, diffX1, diffY, diffY1)

        val largestDistance = differences.sortedDescending()[0]

        // Bounce the tiles ring by ring, spreading outwards from the shared tile
        scope.launch {
            // Ring 0 is the shared tile alone; ring i looks up tiles i steps before and after the
            // intersection by resource name, and indices outside the grid find no view and are
            // dropped by the null checks.
            for (i in 0..largestDistance) {
                val views = mutableListOf<View>()
                if (i == 0) {
                    views.add(this@CrosswordGridView.findViewById(R.id.idSlot4))
                } else {
                    resources.getIdentifier(
                        Strings.decode("", "") + (intersectY - i), Strings.decode("", ""), context.packageName
                    ).let {
                        this@CrosswordGridView.findViewById<View?>(it)?.let { views.add(it) }
                    }
                    resources.getIdentifier(
                        Strings.decode("", "") + (intersectY + i), Strings.decode("", ""), context.packageName
                    ).let {
                        this@CrosswordGridView.findViewById<View?>(it)?.let { views.add(it) }
                    }

                    resources.getIdentifier(
                        Strings.decode("", "") + (intersectX - i), Strings.decode("", ""), context.packageName
                    ).let {
                        this@CrosswordGridView.findViewById<View?>(it)?.let { views.add(it) }
                    }

                    resources.getIdentifier(
                        Strings.decode("", "") + (intersectX + i), Strings.decode("", ""), context.packageName
                    ).let {
                        this@CrosswordGridView.findViewById<View?>(it)?.let { views.add(it) }
                    }

                }

                // Each tile in the ring switches to the answered background and scales 1 to 1.2
                // and back over 300 ms; the coroutine touches views, so scope has to run on the
                // main thread.
                for (view in views) {
                    view.background = resources.getDrawable(R.drawable.drawableSlot3, null)
                    val scaleAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        duration = 300
                        interpolator = BounceInterpolator()
                        addUpdateListener {
                            view.scaleX = animatedValue as Float
                            view.scaleY = animatedValue as Float
                        }

                    }
                    scaleAnimator.start()
                }
                // Waiting 150 ms while each bounce lasts 300 ms lets neighbouring rings overlap.
                delay(150)
            }
            // Starts after the last ring and waits (largestDistance - 1) * 300 ms before
            // notifying, for example 600 ms when largestDistance is 3; nothing is called if no
            // listener was set.
            scope.launch {
                delay((((largestDistance - 1) * 300).toLong()))
                listener?.onAnswerAnimEnd()
            }
        }
    }


    /**
     * Shakes the shared tile, which exists only after setWords has found a shared letter.
     */
    fun animateIntersectTile() {
        val sharedCell = findViewById<View>(R.id.idSlot4)
        ShakeAnimations.horizontalShake(sharedCell).start()
    }

    /**
     * Holds only the most recent listener passed to setListener.
     */
    private var listener: AnswerAnimEndListener? = null

    fun setListener(onAnswerRightAnimEndListener: AnswerAnimEndListener) {
        listener = onAnswerRightAnimEndListener
    }

    /**
     * Clears every tile and rebuilds both words; existBreak in the inner loop and the intersectX <
     * 0 guard on later outer passes make only the first across letter that also appears in the
     * down word count as the intersection.
     */
    fun setWords(acrossWord: String, downWord: String) {
        removeAllViews()

        intersectX = -1
        intersectY = -1

        for (i in acrossWord.indices) {
            var existBreak = false
            if (intersectX < 0) {
                for (j in downWord.indices) {
                    if (acrossWord[i] == downWord[j] && !existBreak) {
                        intersectChar = acrossWord[i].toString()
                        intersectX = j
                        intersectY = i
                        val tile = createHighlightTile()
                        tile.id = R.id.idSlot4
                        val message = StringBuilder()
                        message.append(Strings.decode("", ""))
                        message.append(acrossWord[i])
                        message.append(Strings.decode("", ""))
                        StringAppender.appendValue(message, intersectX, "", "")
                        Logger.log(message.append(intersectY).toString())
                        addView(tile)
                        // When the match comes at i > 0, every down tile was already added during
                        // the i == 0 pass, so the down tile at j is removed to leave only the
                        // highlight tile in that cell; at i == 0 that tile has not been added yet.
                        removeView(
                            findViewById(
                                resources.getIdentifier(
                                    Strings.decode("", "") + j, Strings.decode("", ""), context.packageName
                                )
                            )
                        )
                        existBreak = true
                    } else if (i == 0) {
                        val tileDown = createTile(downWord[j].toString())
                        tileDown.id = resources.getIdentifier(
                            Strings.decode("", "") + j, Strings.decode("", ""), context.packageName
                        )
                        addView(tileDown)
                        Logger.log(Strings.decode("", "") + downWord[j])
                    }
                }
            }

            // Skips the across letter at the intersection because the highlight tile already fills
            // that cell.
            if (intersectY != i) {
                val tileAcross = createTile(acrossWord[i].toString())
                tileAcross.id = resources.getIdentifier(
                    Strings.decode("", "") + i, Strings.decode("", ""), context.packageName
                )
                addView(tileAcross)
                Logger.log(Strings.decode("", "") + acrossWord[i])
            }
        }
        requestLayout()
    }

    /**
     * Ignores the parent's specs and always takes four tiles plus three gaps per side; for
     * example, tileSize 40 px and gap 4 px give a 172 px square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = ((4 * tileSize) + (3 * gap)).toInt()
        val width = ((4 * tileSize) + (3 * gap)).toInt()
        setMeasuredDimension(width, height)
    }

    /**
     * Only indices 0 to 3 are placed, so letters past the fourth are added but never laid out;
     * when the words share no letter, intersectX and intersectY are -1 and that row or column
     * lands at a negative offset.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Tiles from the first name lookup run along row intersectY, at column i.
        for (i in 0..3) {
            findViewById<View?>(
                resources.getIdentifier(Strings.decode("", "") + i, Strings.decode("", ""), context.packageName)
            )?.let { tile ->
                val currentX = ((i * (gap + tileSize)))
                val currentY = (intersectY * (gap + tileSize))
                tile.layout(
                    currentX.toInt(),
                    currentY.toInt(),
                    (currentX + tileSize).toInt(),
                    (currentY + tileSize).toInt()
                )
            }
        }

        // Tiles from the second name lookup run down column intersectX, at row i.
        for (i in 0..3) {
            findViewById<View?>(
                resources.getIdentifier(Strings.decode("", "") + i, Strings.decode("", ""), context.packageName)
            )?.let { tile ->
                val currentX = ((intersectX * (gap + tileSize)))
                val currentY = (i * (gap + tileSize))
                tile.layout(
                    currentX.toInt(),
                    currentY.toInt(),
                    (currentX + tileSize).toInt(),
                    (currentY + tileSize).toInt()
                )
            }
        }

        // The shared tile is placed last, at column intersectX and row intersectY, and is absent
        // when the words share no letter.
        findViewById<View?>(
            R.id.idSlot4
        )?.let { tile ->
            val currentX = ((intersectX * (gap + tileSize)))
            val currentY = (intersectY * (gap + tileSize))
            tile.layout(
                currentX.toInt(),
                currentY.toInt(),
                (currentX + tileSize).toInt(),
                (currentY + tileSize).toInt()
            )
        }

    }

    /**
     * Called once per showAnswer, after the delay that follows the last ring.
     */
    interface AnswerAnimEndListener {
        fun onAnswerAnimEnd()
    }

}
