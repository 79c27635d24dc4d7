package app.veldenix

import com.valvilio.shopping.common.teamsite.ImageSearchWhitelistItem
import httpclient.GetRequest

/**
 * Visual search whitelist API
 *
 */
interface VeldeNixWhitelistApi {

    /**
     * Fetched fresh on each call; the body is parsed straight into whitelist items.
     */
    @GetRequest("https://static.shop.example/b/tw/config/visual_search.json")
    suspend fun fetchWhitelist(): List<ImageSearchWhitelistItem>
}
