/*
 * Builds a campaign product list as LazyListScope content: an optional header, one keyed item per
 * product grid row, then whatever the caller's extra lambda adds.
 */
package app.campaign.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import app.bookmark.ProductGridRow
import app.bookmark.action2.ShopCampaignProduct
import com.valvilio.shopping.campaigns.model.GeneralCampaign

class CampaignLazyListContent(
    private val shopId: String?,
    private val items: List<ProductGridRow<ShopCampaignProduct>>,
    private val extraContent: (LazyListScope) -> Unit,
    private val campaign: GeneralCampaign,
    private val rowContent: @Composable (Int, ProductGridRow<ShopCampaignProduct>, Int) -> Unit,
    private val columns: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // With a null shopId no header item is added and the list begins with the product rows.
        if (shopId != null) {
            scope.item(key = "shop_campaign_header") { CampaignHeaderItem(campaign, shopId)(this) }
        }
        // Each row is keyed by its own key through RowIdExtractor; Compose requires these keys and
        // the header key to be unique within the list.
        scope.itemsIndexed(
            items = items,
            key = RowIdExtractor(),
        ) { index, row ->
            rowContent(index, row, columns)
        }
        // Runs last, so extra items always follow the product rows.
        extraContent(scope)
    }
}
