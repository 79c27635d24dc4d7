/*
 * Gives the tracking name for a bookmark tap in the bundle campaign, returning the same fixed
 * string for every product card.
 */
package app.campaign.ui

import app.product.model.ProductCardInfo
import com.valvilio.shopping.common.tracking.rat.ShopPageTrackEvent as ShopPageEvent

internal class AddToBookmarkTrackingName : (ProductCardInfo) -> String {
    override fun invoke(p: ProductCardInfo): String {
        val page = ShopPageEvent.ShopTop
        return "shop_flexible-bundle-campaign:add-to-bookmark.tap"
    }
}
