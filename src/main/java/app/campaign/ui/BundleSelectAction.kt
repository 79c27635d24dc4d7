/*
 * A no-argument handler that starts bundle selection for one product card. On invoke it builds a
 * ProductIdentifier from the card's item id, base SKU and shop URL. It passes that identifier to
 * the BookmarkLauncher, together with a variant picker config, a CampaignItemSelector and an
 * ErrorAlertHandler.
 */
package app.campaign.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.bookmark.action2.BookmarkLauncher
import app.bookmark.action2.ProductIdentifier
import app.bookmark.action2.VariantPickerConfig
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import app.product.model.ProductCardInfo

internal class BundleSelectAction(
    private val activity: FragmentActivity?,
    private val processor: BookmarkLauncher,
    private val product: ProductCardInfo,
    private val campaign: GeneralCampaign,
    private val listener: CampaignViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // With no activity, the call returns and nothing is launched.
        val activity = this.activity ?: return
        with(product) {
            val productIdentifier = ProductIdentifier(itemId, baseSku, shopUrl)
            val variantConfig = VariantPickerConfig(requestType = "bundle_select", syncVariantSelection = false)
            val itemProvider = CampaignItemSelector(campaign, listener)
            val errorHandler = ErrorAlertHandler(context)
            processor.processProduct(
                activity,
                productIdentifier,
                variantConfig,
                itemProvider,
                errorHandler
            )
        }
    }

}
