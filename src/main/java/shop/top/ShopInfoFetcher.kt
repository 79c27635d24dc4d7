/*
 * Sets isLoading to true before the request and back to false in the finally block on every path.
 * A non-null result goes to applyShopResponse along with forceRefresh. A null result or an error
 * sets isLoaded to false and puts a message in shopName. All updates use postValue, so the
 * function can run on any thread.
 */
package shop.top

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/* ---------------------------------------------------------------------------
 *  Shop info fetching
 *
 *  Loads the shop info for shopUrl and publishes the result, or an error
 *  message, through the LiveData of the given view model.
 * --------------------------------------------------------------------------*/

internal suspend fun CoroutineScope.fetchShopInfo(
    viewModel: ShopInfoViewModel,
    shopUrl: String,
    forceRefresh: Boolean,
) {
    viewModel.isLoading.postValue(true)
    try {
        // The load runs in the view model's scope rather than in the receiver scope, which
        // supplies only the log tag.
        val shopTopDetails = viewModel.shopService.loadShopTopDetails(viewModel.viewModelScope, shopUrl)
        if (shopTopDetails != null) {
            viewModel.applyShopResponse(shopTopDetails, forceRefresh)
        } else {
            viewModel.isLoaded.postValue(false)
            viewModel.shopName.postValue("No shop data available")
        }
    } catch (e: Throwable) {
        Log.e(javaClass.simpleName, "Failed to fetch shop info: ${e.message}", e)
        // Cancellation is logged, but it does not overwrite isLoaded or shopName with an error
        // message.
        if (e !is CancellationException) {
            viewModel.isLoaded.postValue(false)
            viewModel.shopName.postValue("Failed to load shop information: ${e.message}")
        }
    } finally {
        viewModel.isLoading.postValue(false)
    }
}
