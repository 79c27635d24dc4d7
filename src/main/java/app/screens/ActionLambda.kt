/*
 * Runs one of two unrelated callbacks, chosen by the type given at construction. Each branch casts
 * the target to the class it needs, so a target that does not match the type throws
 * ClassCastException on the first invoke. Both branches return Unit.
 */
package app.screens

import addon.subitemlisting.ui.AddOnSubItemListingFragment
import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.appsettings.MoreActivity
import com.valvilio.shopping.productdetail.addon.subitemlisting.ProductInfoViewModel
import com.valvilio.shopping.R

// type 0 refreshes the fragments of a MoreActivity; any other type handles an add-on listing error
class ActionLambda(private val target: Any, private val type: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any {
        when (this.type) {
            0 -> {
                val activity = this.target as MoreActivity
                value as Boolean
                // Walks the fragments currently held by the activity's support fragment manager,
                // and fragments that do not implement Refreshable are skipped.
                for (fragment in activity.supportFragmentManager.fragments) {
                    (fragment as? MoreActivity.Refreshable)?.refresh()
                }
            }
            else -> {
                val fragment = this.target as AddOnSubItemListingFragment
                val error = value as NetworkErrorHandler
                // The refreshing state is cleared first, so it is reset whichever dialog follows.
                fragment.binding.loadingIndicator.setRefreshing(false)
                // Only the item-unavailable exception gets its own title and message; every other
                // error falls back to the generic dialog.
                if (error.exception is ProductInfoViewModel.ShopItemUnavailableErrorException) {
                    fragment.showErrorAlertDialog(fragment.getString(R.string.shop_item_unavailable_title), fragment.getString(R.string.shop_item_unavailable_message))
                } else {
                    fragment.showDdErrorDialog()
                }
            }
        }
        return Unit
    }

}
