package com.valvilio.shopping.chat.room

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R

/**
 * Leftmost margin and rightmost margin are different than the normal gaps between
 * the items in horizontal carousel.
 */
internal class CarouselDetailItemDecoration(view: RecyclerView) : RecyclerView.ItemDecoration() {
    /**
     * Normal gap around the items.
     */
    private val gap by lazy {
        // Lazy so the resource is read on first layout, not when the decoration is built.
        view.resources.getDimensionPixelSize(R.dimen.dimen_padding)
    }

    /**
     * Extra horizontal gap at the leftmost and rightmost item.
     */
    private val edgeGap by lazy {
        view.resources.getDimensionPixelSize(R.dimen.dimen_extra_padding)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position and get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = gap
        outRect.bottom = gap
        // Only the first item gets a left offset; the others rely on the previous item's right
        // gap, so neighbours are one gap apart.
        if (position == 0) outRect.left = edgeGap
        // A one-item list gets edgeGap on both sides.
        outRect.right =
            if (position == requireNotNull(parent.adapter).itemCount - 1) edgeGap else gap
    }
}
