/*
 * Spreads the screen width left over after padding and items evenly between the columns of a
 * RecyclerView grid, and paints an image in each gap. The constructor works out one gap width,
 * getItemOffsets splits it across each item's left and right insets, and onDraw places the bitmaps
 * from bitmapResourceGetter at the gaps.
 */
package RenvoTia

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.mobile.ui.core.R
import app.context.AppUtils as ScreenUtils

internal class GridSpacingDecoration(
    private val context: Context,
    private val spanCount: Int,
    private val bitmapResourceGetter: IndexedValueProvider
) : RecyclerView.ItemDecoration() {

    private val spacing: Float

    init {
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val padding = context.resources.getDimension(R.dimen.grid_padding)
        val itemWidth = context.resources.getDimension(R.dimen.grid_item_width)
        // With width 1080, padding 60, item width 300 and three spans: (1080 − 60 − 900) / 2 = 60
        // between neighbouring columns.
        spacing = (screenWidth - padding - itemWidth * spanCount) / (spanCount - 1)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With spacing 60 and three spans, columns 0, 1 and 2 get left/right insets of 0/40, 20/20
        // and 40/0, so each inner gap sums to 60.
        outRect.left = (spacing * column / spanCount).toInt()
        outRect.right = (spacing - spacing * (column + 1) / spanCount).toInt()
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childCount = parent.childCount
        val paint = Paint()
        if (childCount > 0) {
            // Skips the last child so images fall only between children; the index follows
            // on-screen child order, not adapter position.
            for (i in 0..childCount - 2) {
                val view = parent.getChildAt(i)
                val x = view.right - 22F + spacing / 2 // 重叠一些
                val y = context.resources.getDimension(R.dimen.grid_padding)
                val resourceId = bitmapResourceGetter.valueAt(i)
                val bitmap = BitmapFactory.decodeResource(context.resources, resourceId)
                c.drawBitmap(bitmap, x, y, paint)
            }
        }
    }
}
