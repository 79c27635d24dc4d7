/*
 * Sets up a carousel list inside a chat message, and lets SavedStateStore save and restore that
 * list's layout manager state. The entry is stored under a key built from carouselKey. The
 * constructor wires the adapter, layout manager and spacing decoration once. getValue and setValue
 * are the save and restore halves, so carouselKey must be set before getKey is read.
 */
package app.chat.ui

import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseMessageBinding
import app.ui.SavedStateStore

class CarouselViewHolder(
    val binding: BaseMessageBinding
) : RecyclerView.C_2(binding.f), SavedStateStore.Entry {

    val adapter: CarouselAdapter
    /**
     * Null until assigned. In that case getKey yields "carousel_detail#null", which every
     * unassigned holder shares.
     */
    var carouselKey: String? = null

    init {
        val recyclerView = binding.recyclerView
        // Every holder reuses the single callback instance held by CarouselAdapterHolder.
        adapter = CarouselAdapter(CarouselAdapterHolder.diffCallback)
        recyclerView.adapter = adapter
        recyclerView.getContext()
        recyclerView.layoutManager = LinearLayoutManager(0)
        recyclerView.i(CarouselItemDecoration(recyclerView))
    }

    /**
     * For example, carouselKey "abc" gives the key "carousel_detail#abc".
     */
    override fun getKey(): String {
        return "carousel_detail#" + carouselKey
    }

    override fun getValue(): Parcelable? {
        val layoutManager = binding.recyclerView.getLayoutManager()
        // Null when no layout manager is attached, so nothing is saved for this holder.
        val parcelable = if (layoutManager != null) layoutManager.q0() else null
        adapter.d.b(null, null)
        return parcelable
    }

    override fun setValue(state: Parcelable) {
        val layoutManager = binding.recyclerView.getLayoutManager()
        // With no layout manager attached, the saved state is silently dropped.
        if (layoutManager != null) {
            layoutManager.p0(state)
        }
    }

    /**
     * Gives every item verticalSpacing above and below and between neighbours. It uses edgeSpacing
     * before the first item and after the last.
     */
    class CarouselItemDecoration(
        view: RecyclerView
    ) : RecyclerView.l_2() {

        /**
         * Each value is computed from its provider on first use and then cached.
         */
        val verticalSpacing: Lazy<Int> = lazy(RecyclerTopPaddingProvider(view))
        val edgeSpacing: Lazy<Int> = lazy(RecyclerBottomPaddingProvider(view))

        override fun c(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.y_2) {
            super.c(outRect, view, parent, state)
            val holder = RecyclerView.M(view)
            var position: Int
            if (holder != null) {
                val owner = holder.r
                position = owner?.J(holder) ?: -1
            } else {
                position = -1
            }
            // Items without a known adapter position keep the rect exactly as super left it.
            if (position == -1) {
                return
            }
            outRect.top = verticalSpacing.value.toInt()
            outRect.bottom = verticalSpacing.value.toInt()
            if (position == 0) {
                outRect.left = edgeSpacing.value.toInt()
            }
            // The last-item check needs the item count, so a list without an adapter makes this
            // throw.
            val totalItems = parent.getAdapter()
            if (totalItems == null) {
                throw IllegalArgumentException("Required value was null.".toString())
            }
            // With 3 items the last index is 2, so position 2 gets edgeSpacing on its right. A
            // single item gets edgeSpacing on both sides.
            val itemCount = totalItems.e() - 1
            if (position == itemCount) {
                outRect.right = edgeSpacing.value.toInt()
            } else {
                outRect.right = verticalSpacing.value.toInt()
            }
        }
    }
}
