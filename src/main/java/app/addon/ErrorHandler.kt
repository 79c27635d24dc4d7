package app.addon

import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView

/**
 * Reports a failed add-on cart action to the listing view's host.
 */
class ErrorHandler(private val listener: AddOnSubItemListingView.AddOnItemListener) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        listener.onError(NetworkErrorHandler(error))
    }
}
