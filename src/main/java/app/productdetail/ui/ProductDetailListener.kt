/*
 * Bridges callbacks from the add-on sub item listing to the product detail fragment. A sub item
 * click opens the simplified info screen, snackbar requests go to the fragment, and network errors
 * are shown as an error dialog on the fragment's activity.
 */
package app.productdetail.ui

import app.errordialog.NetworkErrorHandler
import app.addon2.SnackBarType
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView

class ProductDetailListener(private val productDetailFragment: ProductDetailFragment) :
    AddOnSubItemListingView.Listener {
    override fun onSubItemClick(url: String?) {
        val shopUrl = productDetailFragment.productDetailViewModel.shopUrl
        val showSimplifiedInfoShower = ShowSimplifiedInfoAction(productDetailFragment)
        // The clicked URL is passed on as the item id. Nothing opens unless both it and the view
        // model's shop URL are non-null.
        if (url != null && shopUrl != null){
            showSimplifiedInfoShower(url, shopUrl)
        }
    }

    override fun onSnackBar(snackBarType: SnackBarType) {
        productDetailFragment.showSnackBar(snackBarType)
    }

    override fun onError(err: NetworkErrorHandler) {
        val errorDialogShower = ErrorDialogShower()
        with(productDetailFragment.activity){
            // When the fragment is not attached to an activity, the error is dropped without
            // showing a dialog.
            if (this != null) errorDialogShower(this, err)
        }
    }

}
