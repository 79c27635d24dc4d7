/*
 * Wraps any exception in a NetworkErrorHandler and hands it to the fragment's showError;
 * AddToCartClickListener passes it as the add-to-cart failure callback.
 */
package addon.subitemlisting.ui

import app.errordialog.NetworkErrorHandler

// Adapter: (Exception) -> Unit
class ErrorHandler(private val fragment: AddOnSubItemListingFragment) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        fragment.showError(NetworkErrorHandler(exception))
    }
}
