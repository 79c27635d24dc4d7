package addon.subitemlisting.ui

import calnefen.SearchParamUtils.buildParams
import calnefen.SearchParamUtils.joinPath
import app.tracking.AnalyticsTracker2
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse

// Adapter: (String, String, List<AddonItem>) -> Unit
class AddonSubProductTracker :
    (String, String, List<AddOnBulkGetResponse.ShopAddonItem.AddonItem>) -> Unit {
    override fun invoke(
        shopUrl: String,
        shopId: String,
        addonItems: List<AddOnBulkGetResponse.ShopAddonItem.AddonItem>
    ) {
        // Collects at most four non-empty item paths
        val paths = ArrayList<String>()
        // Loops over every item but stops adding once four paths are held, so a list of ten items
        // yields at most four paths.
        for (item in addonItems) {
            if (paths.size < 4) {
                val path = joinPath(
                    shopId,
                    item.itemId,
                    item.baseSku
                )
                // Items whose joined path is null or empty are skipped and do not count toward the
                // four.
                if (!path.isNullOrEmpty()) {
                    paths.add(path)
                }
            }
        }
        val params =
            buildParams(
                shopUrl,
                shopId,
                paths
            )
        AnalyticsTracker2.trackEvent(AnalyticsTracker2.Category.ADDON, "shop_add-on-sub-product-list", params)
    }
}
