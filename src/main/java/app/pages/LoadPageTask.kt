/*
 * Fetches featured products, putting their data in the item list on success or their exception in
 * the error state on failure.
 */
package app.pages

import kotlinx.coroutines.CoroutineScope
import app.result.ApiError
import app.result.ApiSuccess

internal suspend fun PageViewModel.loadPageTask(scope: CoroutineScope, merchantId: String, shopId: String) {
    when (
        val result =
            service.loadFeaturedProducts(scope, null, merchantId, shopId)
    ) {
        is ApiSuccess -> {
            mutableItems.value = result.data
        }
        is ApiError -> {
            // Overwrites any earlier error, unlike exceptions caught by runLoading.
            mutableError.value = result.exception
        }
    }
}
