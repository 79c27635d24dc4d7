/*
 * Runs a three-argument callback as a coroutine: it hands the shop ID, merchant ID and page-design
 * widgets to loadFeaturedProduct and returns the started Job.
 */
package shop.top

import androidx.lifecycle.viewModelScope
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PageDesignWidgetsHandler(private val shopTopViewModel: ShopTopViewModel) :
    Function3<String, String, PageDesignShopWidgetBulkGetResponse.Widgets, Job> {
    override fun invoke(
        shopId: String,
        merchantId: String,
        pageDesign: PageDesignShopWidgetBulkGetResponse.Widgets
    ): Job {
        // Dispatchers.Default keeps the load off the main thread, and viewModelScope cancels it
        // when the view model is cleared.
        return shopTopViewModel.viewModelScope.launch(Dispatchers.Default) {
            shopTopViewModel.loadFeaturedProduct(
                shopId,
                merchantId,
                pageDesign
            )
        }
    }
}
