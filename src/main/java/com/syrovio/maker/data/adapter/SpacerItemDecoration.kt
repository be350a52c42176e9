/*
 * Adds spacing around the items of a grid list, splitting the horizontal gap so every column loses
 * the same width. Span count and span size lookup are read from the GridLayoutManager on the first
 * call and cached after that.
 */
package com.syrovio.maker.data.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacerItemDecoration @JvmOverloads constructor(
        val horizontalSpacing: Int,
        val verticalSpacing: Int = horizontalSpacing,
        val reversed: Boolean = true,
        val includeEdges: Boolean = true
) : RecyclerView.ItemDecoration() {
    var spanCount = 0
    var spanSizeLookup: GridLayoutManager.SpanSizeLookup? = null
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        if (spanCount == 0) {
            val manager = parent.getLayoutManager() as GridLayoutManager
            spanCount = manager.spanCount
            spanSizeLookup = manager.spanSizeLookup
        }
        val childLayoutPosition = parent.getChildLayoutPosition(view)
        // Total span occupied by all items before this one
        var coordinates = 0
        var i = 0
        while (i < childLayoutPosition) {
            coordinates += if (spanSizeLookup != null) spanSizeLookup!!.getSpanSize(i) else 1
            i++
        }
        // Column where the item starts, found from the spans before it: with spanCount 3 and every
        // span 1, position 4 gives 4 % 3 = 1.
        val lambda = coordinates % spanCount
        val spacespan = spanCount - (if (spanSizeLookup != null) spanSizeLookup!!.getSpanSize(childLayoutPosition) else 1) + 1
        if (reversed) {
            // With spacing 30 and 3 columns, column 0 gets left 30 and right 10, column 1 gets 20
            // and 20, and column 2 gets 10 and 30, so each item totals 40.
            outRect.left = horizontalSpacing - lambda * horizontalSpacing / spacespan
            outRect.right = (lambda + 1) * horizontalSpacing / spacespan
        } else {
            outRect.left = lambda * horizontalSpacing / spacespan
            outRect.right = horizontalSpacing - (lambda + 1) * horizontalSpacing / spacespan
        }

        if (includeEdges) {
            // For single-span items spacespan equals spanCount, so only first-row items get the
            // top gap.
            if (coordinates < spacespan) {
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing
        } else {
            if (coordinates >= spacespan) {
                outRect.top = verticalSpacing
            }
        }
    }
}
