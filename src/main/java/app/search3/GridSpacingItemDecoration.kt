/*
 * Adds spacing around items in a two-column grid so that every column keeps equal width.
 * skippedCount counts a run of full-span items at the top of the list, so the column and first-row
 * maths ignore them; it resets whenever position 0 is laid out again.
 */
package app.search3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    val spanCount: Int = 2
    var skippedCount = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        /* For RecyclerView refresh condition */
        if (position == 0)
            skippedCount = 0

        /* When the we render full span items even though they're relevant items.
       Taking those into account while calculating the decoration */
        val currentLayoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        // Only a full-span item at a position up to the current count is counted, so positions 0,
        // 1 and 2 as full-span items give a count of 3.
        if (position <= skippedCount && currentLayoutParams.spanSize == spanCount)
            skippedCount++

        val column = (position - skippedCount) % spanCount

        if (position - skippedCount < 0) {
            outRect.left = 1
            outRect.right = 1
            outRect.top = 1
            outRect.bottom = 1
            return
        }

        // With spacing 16, column 0 gets left 16 and right 8, and column 1 gets left 8 and right
        // 16, so every gap totals 16.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        // Only the first row of regular items gets top spacing.
        if (position - skippedCount < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
