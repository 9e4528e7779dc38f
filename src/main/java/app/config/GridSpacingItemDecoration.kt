/*
 * Spaces RecyclerView grid items by taking each item's column from its adapter position.
 * Horizontal spacing is split across the columns so every item gets equal width, and vertical
 * spacing goes between rows. With includeEdge, the outer edges are padded too.
 */
package app.config

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int = 1,
    private val xSpacing: Int,
    private val ySpacing: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    // Uses the same spacing horizontally and vertically
    constructor(
        spanCount: Int = 1,
        spacing: Int,
        includeEdge: Boolean = false
    ) : this(spanCount, spacing, spacing, includeEdge)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // With spanCount 3 and xSpacing 30, the columns get left/right 30/10, 20/20 and 10/30, so
        // every gap, edges included, is 30.
        if (includeEdge) {
            // Calculate the spacing for include edges
            outRect.left = xSpacing - column * xSpacing / spanCount
            outRect.right = (column + 1) * xSpacing / spanCount

            if (position < spanCount) { // Top edge
                outRect.top = ySpacing
            }
            outRect.bottom = ySpacing // Bottom edge
        } else {
            // Calculate spacing for without edges
            outRect.left = column * xSpacing / spanCount
            // With the same numbers, the columns get 0/20, 10/10 and 20/0: inner gaps stay 30 and
            // the outer edges get no spacing.
            outRect.right = xSpacing - (column + 1) * xSpacing / spanCount

            if (position >= spanCount) { // Top edge
                outRect.top = ySpacing
            }
        }
    }
}
