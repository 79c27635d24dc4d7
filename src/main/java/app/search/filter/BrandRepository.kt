/*
 * Keeps a process-wide brand list that is fetched from BrandService on first demand and then
 * served from memory. fetchBrands fills the cache under a mutex, and filterBrandsByIds narrows
 * that same cached list to the requested ids.
 */
package app.search.filter

import app.errordialog.AppConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.common.async.Success
import com.valvilio.shopping.search.filter.BrandService
import reporting.ErrorReporter

object BrandRepository {
    private val brandApi = BrandService()
    /**
     * Stays empty until a fetch succeeds with a non-null brand list, so an empty or failed result
     * leads to another network attempt on the next call.
     */
    private var cachedBrands: List<BrandInfo> = emptyList()

    private val fetchMutex: Mutex = Mutex()

    suspend fun fetchBrands(scope: CoroutineScope, dispatcher: CoroutineContext): List<BrandInfo> {
        // The brand list is fetched once and served from the cache afterwards
        if (cachedBrands.isNotEmpty()) return cachedBrands

        fetchMutex.withLock {
            val result = BaseAsyncRequest(scope, dispatcher).execute {
                val apiKey = AppConfig.getFallbackKey()
                brandApi.fetchBrands(apiKey)
            }

            if (result is Success) {
                val brands = result.data.brand
                if (brands != null) {
                    // Entries lacking an id or a name are dropped before conversion, so every
                    // cached BrandInfo came from a brand that had both.
                    cachedBrands = brands.filter { it.brandId != null && it.name != null }
                        .map { it.getBrandInfo() }
                }
            } else {
                // On failure the cache is left as it was, so the caller gets whatever was cached
                // before, which is an empty list if no fetch has succeeded yet.
                ErrorReporter.getInstance().report(Exception("Fetch Brand list error"))
            }
        }

        return cachedBrands
    }

    suspend fun filterBrandsByIds(
        brandIds: List<Int>,
        scope: CoroutineScope,
        dispatcher: CoroutineContext
    ): List<BrandInfo> {
        // Reuses the cache through fetchBrands; an id with no matching brand is simply absent, and
        // an empty id list gives an empty result.
        return fetchBrands(scope, dispatcher).filter {
            it.brandId in brandIds
        }
    }
}
