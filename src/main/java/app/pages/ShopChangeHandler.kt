/*
 * Resets the fragment's view model when the shop changes and then starts a fresh load. Items are
 * emptied, the error is cleared, paging is stopped and loading is set before the launch, so
 * observers see an empty loading state instead of the old shop's products.
 */
package app.pages

import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.home.contenttile.TileSection.Type as ShopAction
import kotlinx.coroutines.launch

class ShopChangeHandler(private val fragment: FeaturedProductsFragment) : (String, String) -> Unit {
    override fun invoke(shopId: String, merchantId: String) {
        val viewModel = fragment.getViewModel()
        viewModel.hasMore = false
        viewModel.mutableItems.value = emptyList()
        viewModel.mutableError.value = null
        viewModel.mutableLoading.value = true
        if (fragment.tileSectionType == ShopAction.NEW_ARRIVALS) {
            // Only the new-arrivals reload runs on the view model's IO dispatcher; the featured
            // load uses the scope's default main dispatcher.
            viewModel.viewModelScope.launch(viewModel.ioDispatcher) { viewModel.reloadLauncher(shopId, merchantId) }
        } else {
            // The featured load takes merchantId before shopId, the reverse of the new-arrivals one.
            viewModel.viewModelScope.launch { viewModel.loadPageLauncher(merchantId, shopId) }
        }
    }
}
