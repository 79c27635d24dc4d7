package app.productdetail.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.addon2.SubItemListingViewModel

/**
 * Every requested class gets a SubItemListingViewModel created with 0.
 */
class ProductDetailViewModelFactory2 : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(aClass: Class<T>): T {
        // The requested class is not checked, so any other type fails when the caller uses the
        // result.
        return SubItemListingViewModel(0) as T
    }
}
