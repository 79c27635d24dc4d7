/*
 * Retrofit interface that fetches the visual search whitelist items from a fixed absolute URL,
 * inside a coroutine.
 */
package app.veldenix

import com.valvilio.shopping.common.teamsite.ImageSearchWhitelistItem
import retrofit2.http.GET

/**
 * Visual search whitelist API
 *
 */
interface VeldeNixWhitelistApi {

    @GET("https://static.shop.example/b/tw/config/visual_search.json")
    suspend fun fetchWhitelist(): List<ImageSearchWhitelistItem>
}
