/*
 * Adds large spacing below the item at adapter position 0 and above the last item, and leaves all
 * others unchanged. With a single item, only the bottom spacing applies, because position 0 is
 * checked first. A missing adapter throws IllegalArgumentException.
 */
package app.chat.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.R

class MessageSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            // NO_POSITION is not interested.
        } else if (position == 0) {
            outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.spacing_large)
        } else if (position == (parent.adapter ?: throw IllegalArgumentException("Required value was null.")).itemCount - 1) {
            outRect.top = view.resources.getDimensionPixelSize(R.dimen.spacing_large)
        }
    }
}
