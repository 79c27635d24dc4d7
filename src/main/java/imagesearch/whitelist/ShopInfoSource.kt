/*
 * Caches the image search whitelist in a process-wide singleton and loads it on first demand
 * through a mutex. A failed fetch leaves the cache null, so a later call tries again.
 */
package imagesearch.whitelist

import com.valvilio.shopping.common.teamsite.ImageSearchWhitelistItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object ShopInfoSource {
    private val loadMutex = Mutex()
    val tag = ShopInfoSource::class.java.simpleName
    var whitelist: List<ImageSearchWhitelistItem>? = null
    suspend fun loadWhitelist(): List<ImageSearchWhitelistItem>? {
        // This fast path takes no lock once the list is set.
        whitelist?.let { return it }
        loadMutex.withLock {
            // Checked again under the lock so only the first caller fetches
            if (whitelist == null)
                withContext(Dispatchers.IO, WhitelistFetchLambda())
            // The result is null if the fetch failed or returned null.
            return whitelist
        }
    }

}
