/*
 * Adapter base that holds at most one header row, at position 0, shown or hidden through
 * showHeader.
 */
package app.bookmark2

import androidx.recyclerview.widget.RecyclerView

abstract class HeaderToggleAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
    var showHeader: Boolean = false
        set(value) {
            // Notifies only on a real change, so setting the same value again posts no extra
            // events.
            if (field != value) {
                if (value) {
                    notifyItemRangeInserted(0, 1)
                } else {
                    notifyItemRangeRemoved(0, 1)
                }
                field = value
            }
        }

    final override fun getItemCount(): Int = if (showHeader) 1 else 0
}
