/*
 * Puts a product-card action behind age verification for a ShopCampaignFragment. A censored card
 * opens the age-confirmation dialog, which receives the action. Any other card runs the action at
 * once.
 */
package app.campaign.ui

import wellazo.FragmentDialogs
import app.product.model.ProductCardInfo
import com.valvilio.shopping.App

internal class ProductCardAgeGate(private val host: ShopCampaignFragment) : (ProductCardInfo, () -> Unit) -> Unit {
    override operator fun invoke(productCardInfo: ProductCardInfo, action: () -> Unit) {
        val isAgeConfirmed = App.mainThreadFlag.value
        // A null flag counts as unconfirmed, the same as false.
        if (isAgeConfirmed != true && productCardInfo.isCensored) {
            FragmentDialogs.showAgeVerification(
                host.childFragmentManager,
                "age-confirmation",
                action
            )
        } else {
            action()
        }
    }
}
