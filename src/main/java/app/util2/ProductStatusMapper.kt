/*
 * Turns a campaign validity status, a sorting flag and the product list into a ProductState, or
 * null when no state applies. Both VALID_HAVE_END_TIME and VALID_NO_END_TIME count as valid.
 */
package app.util2

import app.campaign.ui.ProductState
import com.valvilio.shopping.campaigns.CampaignDateType as CampaignValidity

class ProductStatusMapper {

    companion object {

        @JvmStatic
        fun isValidStatus(status: CampaignValidity?) =
            status == CampaignValidity.VALID_HAVE_END_TIME || status == CampaignValidity.VALID_NO_END_TIME

        @JvmStatic
        fun resolveProductState(
            status: CampaignValidity?,
            sorting: Boolean,
            products: List<*>
        ): ProductState? {
            return when {
                // A valid status with sorting on and an empty list gives NO_PRODUCTS. A valid
                // status with products, or with sorting off, falls through to null, and so does a
                // null status.
                isValidStatus(status) && sorting && products.isEmpty() -> ProductState.NO_PRODUCTS
                status == CampaignValidity.NOT_START -> ProductState.NOT_STARTED
                status == CampaignValidity.ENDED -> ProductState.ENDED
                else -> null
            }
        }
    }
}
