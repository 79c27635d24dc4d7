package app.productdetail.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.addon2.SubItemListingViewModel

/**
 * Every requested class gets a SubItemListingViewModel with its default service.
 */
class SubItemListingViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is not checked, so any other type fails when the caller uses the
        // result.
        return SubItemListingViewModel() as T
    }
}
