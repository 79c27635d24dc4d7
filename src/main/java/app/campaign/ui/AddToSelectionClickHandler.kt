/*
 * Handles a tap on a product's add-to-selection control. It first records an analytics event, then
 * builds a BundleSelectAction from the activity, bookmark launcher, campaign, view model and
 * context, and passes it with the product to the supplied action callback.
 */
package app.campaign.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bookmark.action2.BookmarkLauncher
import app.product.model.ProductCardInfo
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.common.tracking.rat.ShopPageTrackEvent as ShopPageEvent
import com.valvilio.shopping.campaigns.model.GeneralCampaign

/**
 * Handles add-to-selection action.
 */
internal class AddToSelectionClickHandler(
    private val action: (ProductCardInfo, BundleSelectAction) -> Unit,
    private val fragment: FragmentActivity?,
    private val host: BookmarkLauncher,
    private val campaign: GeneralCampaign,
    private val state: CampaignViewModel,
    private val context: Context
) : (ProductCardInfo) -> Unit {
    override fun invoke(product: ProductCardInfo) {
        val page = ShopPageEvent.ShopTop
        // The event is sent before the callback runs, so it is recorded even if the callback
        // throws.
        AnalyticsTracker2.track("shop_flexible-bundle-campaign:add-to-selection.tap")
        action(
            product,
            BundleSelectAction(
                fragment, host, product, campaign, state, context
            )
        )
    }
}
