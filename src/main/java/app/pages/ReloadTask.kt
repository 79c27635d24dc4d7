/*
 * Replaces the item list with new arrivals, or with an empty list when the result or its data is
 * null.
 */
package app.pages

import androidx.lifecycle.viewModelScope

internal suspend fun PageViewModel.reloadTask(shopId: String, merchantId: String) {
    service.searchNewArrivals(viewModelScope, shopId, merchantId)
        .also { result ->
            mutableItems.value = result?.data ?: emptyList()
        }
}
