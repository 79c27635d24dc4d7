/*
 * Resolves shop logo image URLs, caching logos in memory by shop id and shop ids by shop URL. The
 * URL lookup gets an id through ShopRepository and passes it to getShopImage2, which answers from
 * the logo cache or fetches shop info on the IO dispatcher. A Mutex serializes getShopImage2,
 * network call included, so a second caller for the same id waits and then finds the cached URL.
 */
package app.bookmark2

import android.util.Log

import app.productdetail.ui.toUriBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import shop.top.ShopInfoBulkGetLambda
import shop.top.ShopRepository

object ShopImageRepository {
    private val TAG = ShopImageRepository::class.java.simpleName
    private val teamSiteApi = ShopRepository()
    private val shopIdByUrl = mutableMapOf<String, String>()
    private val shopLogoUrls = mutableMapOf<String, String>()
    private val fetchMutex = Mutex()

    suspend fun getShopImage2(shopId: String): String? {
        fetchMutex.withLock {
            Log.d(TAG, "getShopImage() called with: shopId = $shopId")
            val existShopImage = shopLogoUrls[shopId]
            if (existShopImage != null) {
                Log.d(TAG, "getShopImage: return $shopId existShopImage")
                return existShopImage
            } else {
                Log.d(TAG, "getShopImage: fetch $shopId shop info list")
                val response = withContext(Dispatchers.IO) {
                    with(ShopInfoBulkGetLambda(listOf(shopId))) { invoke() }
                }
                val shopLogoUrl = response?.firstOrNull()?.shopLogoWidget?.imageUrl
                if (shopLogoUrl != null) {
                    val imageUrl = shopLogoUrl.toUriBuilder().build().toString()
                    // An empty key or URL is not cached, yet the URL is still returned. A missing
                    // logo returns null without caching, so the next call fetches again.
                    if (shopId.isNotEmpty() && imageUrl.isNotEmpty()) {
                        shopLogoUrls[shopId] = imageUrl
                    }
                    return imageUrl
                }
            }
            return null
        }
    }

    /** Keeps a shop's logo URL, as getShopImage2 does, once the shop top has it. */
    fun shouldStoreShopLogo(shopId: String, shopLogoUrl: String?) {
        if (shopId.isNotEmpty() && !shopLogoUrl.isNullOrEmpty()) {
            shopLogoUrls[shopId] = shopLogoUrl
        }
    }

    suspend fun getShopImageFromShopUrl2(
        scope: CoroutineScope,
        shopUrl: String
    ): String? {
        Log.d(TAG, "getShopImageFromShopUrl() called with: shopUrl = $shopUrl")
        val shopId = shopIdByUrl[shopUrl]
            ?: try {
                teamSiteApi.resolveShopId(scope, shopUrl)?.also { id ->
                    shopIdByUrl[shopUrl] = id
                }
            } catch (e: Exception) {
                Log.e(TAG, "getShopIdFromShopUrl failed: ${e.message}", e)
                null
            }
        return if (shopId != null) getShopImage2(shopId) else null
    }
}
