package com.valvilio.shopping.search.filter

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.rakutenapi.model.brand.BrandListResponse
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.common.async.Success
import com.valvilio.shopping.common.network.ApiConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Caches a list of brands fetched from the backend.
 */
internal object BrandCache {

    /**
     * A reference to the [BrandService] in use.
     */
    private val service = BrandService()

    /**
     * The brands cached by this object.
     */
    var cachedBrands = listOf<BrandInfo>()

    /**
     * Protects access to the [cachedBrands] field.
     */
    private val mutex = Mutex()

    /**
     * Fetch list of brands.
     * Mutex serializes the fetches that write [cachedBrands].
     */
    suspend fun fetchBrandList(scope: CoroutineScope, context: CoroutineContext): List<BrandInfo> {
        // An empty list means there is no successful fetch yet, so a failed or null response makes
        // the next call try again.
        if (cachedBrands.isNotEmpty()) {
            // Maybe at this point we should implement a refresh of the list?
            return cachedBrands
        }
        mutex.withLock {
            val request = BaseAsyncRequest(scope, context)
            // The anonymous key is used, so this fetch does not depend on a signed-in user.
            val result = request.execute { service.fetchBrands(ApiConfig.anonymousApiKey) }
            if (result is Success<BrandListResponse>) {
                // last second filtering
                val rawBrands = result.data.brand
                if (rawBrands != null) {
                    // Entries without an id or a name are dropped here, so the -1 and empty-name
                    // fallbacks in toBrandInfo are never hit from this path.
                    val cleanedBrands = rawBrands.filter { (it.brandId != null) && (it.name != null) }
                    cachedBrands = cleanedBrands.map { it.toBrandInfo() }
                }
            } else {
                // A failure is reported but leaves cachedBrands unchanged, so the caller gets the
                // earlier list, which may be empty.
                FirebaseCrashlytics.getInstance().recordException(Exception("Fetch Brand list error"))
            }
        }
        return cachedBrands
    }

}
