package deeplink

import android.net.Uri

object ShopItemParamsParser {
    /** Null unless the path is /shop/<shop_url>/<review|product>/<base_sku>. */
    @JvmStatic
    fun parse(uri: Uri): ShopItemParams? {
        val segments = uri.pathSegments ?: return null
        if (segments.size < 4 || segments[0] != "shop" || segments[1].isEmpty() || segments[3].isEmpty()) {
            return null
        }
        return ShopItemParams(
            segments[1],
            segments[3],
            uri.getQueryParameter("item_id") ?: "",
            uri.getQueryParameter("merchant_id") ?: "",
            uri.getQueryParameter("shop_id") ?: ""
        )
    }
}
