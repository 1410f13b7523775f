/*
 * Spaces the cells of a grid: horizontalSpacing between columns, verticalSpacing between rows;
 * includeEdge also spaces the outer edges.
 */
package com.garrilix.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Negative (NO_POSITION) when the view has no adapter position; its offsets then stay
        // untouched.
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            // Each column's left plus right equals horizontalSpacing: 3 columns of 30 give
            // left/right 30/10, 20/20, 10/30, so every gap, edges included, is 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            if (position < spanCount) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            // Without edges the outer sides get 0: 3 columns of 30 give 0/20, 10/10, 20/0, still
            // 30 between cells.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            if (position >= spanCount) outRect.top = verticalSpacing
        }
    }
}
