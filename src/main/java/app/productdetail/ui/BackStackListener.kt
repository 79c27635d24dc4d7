/*
 * Reacts to back-stack changes by checking whether the product detail fragment is topmost. If so,
 * the activity's toolbar is shown and its header flag cleared; otherwise the toolbar is hidden and
 * the flag set. An empty fragment list leaves both untouched.
 */
package app.productdetail.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.productdetail.ProductDetailsActivity

class BackStackListener(
    private val fragmentManager: FragmentManager,
    private val activity: ProductDetailsActivity
): FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val fragments = fragmentManager.fragments
        if (fragments.isNotEmpty()) {
            val last = fragments.last()
            val lastIndex = fragments.lastIndex
            val isRoot: Boolean = when {
                last is ProductDetailFragment -> {
                    true
                }
                // A Glide request-manager fragment on top is looked past: with
                // [ProductDetailFragment, SupportRequestManagerFragment], lastIndex is 1, index 0
                // is checked, and the result is root.
                lastIndex >= 1 && last is SupportRequestManagerFragment -> {
                    fragments.getOrNull(lastIndex - 1) is ProductDetailFragment
                }
                else -> {
                    false
                }
            }

            val toolbar = activity.toolbar
            if (toolbar != null) {
                toolbar.visibility = if (isRoot) View.VISIBLE else View.GONE
            }
            activity.showHeaderFlag.value = !isRoot
        }
    }
}
