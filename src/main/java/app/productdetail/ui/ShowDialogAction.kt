/*
 * Shows the network error dialog through the handler, using the fragment's current activity and
 * its support fragment manager; it does nothing when no activity is attached.
 */
package app.productdetail.ui

import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.productdetail.ProductDetailFragment

/**
 * Shows the network error dialog.
 */
class ShowDialogAction(private val productDetail: ProductDetailFragment) : (networkErrorHandler: NetworkErrorHandler) -> Unit {
    override fun invoke(networkErrorHandler: NetworkErrorHandler) {
        productDetail.activity?.let {
            networkErrorHandler.showErrorDialog(it, it.supportFragmentManager)
        }
    }
}
