/*
 * Shows the permission dialog from the fragment's activity whenever a non-null value is observed;
 * nulls are ignored.
 */
package shop.top

import androidx.lifecycle.Observer
import app.bookmark2.DialogUtils

class ShopTopObserver(private val fragment: ShopBaseFragment) : Observer<String?> {
    override fun onChanged(shopName: String?) {
        if (shopName == null) {
            return
        }

        val activity = fragment.requireActivity()
        DialogUtils.showPermissionDialog(activity)
    }
}
