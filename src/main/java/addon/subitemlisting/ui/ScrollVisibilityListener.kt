/*
 * Shows or hides the root layout as the view scrolls, based on a running offset kept in an IntRef
 * that the caller owns.
 */
package addon.subitemlisting.ui

import android.view.View
import kotlin.jvm.internal.Ref

class ScrollVisibilityListener(
    private val scrollOffset: Ref.IntRef,
    private val fragment: AddOnSubItemListingFragment
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        scrollView: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The offset adds up the per-event deltas rather than reading scrollY directly; for
        // example, a scroll from 100 to 130 adds 30.
        scrollOffset.element += scrollY - oldScrollY
        val binding = fragment.binding
        when {
            // Past the content bottom, any upward scroll shows the layout, and a single downward
            // step over 20 hides it; a step from 130 to 145 (15) leaves it as is.
            scrollOffset.element > binding.contentLayout.bottom -> {
                if (scrollY < oldScrollY) binding.rootLayout.visibility = View.VISIBLE
                if (scrollY > oldScrollY && scrollY - oldScrollY > 20) binding.rootLayout.visibility =
                    View.GONE
            }
            // At or above the variant section's bottom the layout is always hidden; between the
            // two bounds its visibility is left unchanged.
            scrollOffset.element <= binding.variantSection.root.bottom -> {
                binding.rootLayout.visibility = View.GONE
            }
        }
    }
}
