package com.valvilio.shopping.search.result

import com.valvilio.shopping.search.filter.BrandRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Loads the search filter data on the IO dispatcher.
 */

suspend fun updateSearchFilter(scope: CoroutineScope) {
    // Runs the brand load on the IO dispatcher within the given scope's lifetime.
    BrandRepository.loadBrands(scope, Dispatchers.IO)
}
