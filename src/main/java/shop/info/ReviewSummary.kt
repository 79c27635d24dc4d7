package shop.info

import com.valvilio.rakutenapi.model.common.Merchant
import com.valvilio.rakutenapi.model.common.Shop

/**
 * The shop info section's data: the shop and its merchant from the shop lookup, whether the
 * company name is shown and the merchant's representative.
 */
data class ReviewSummary(
    val shop: Shop?,
    val merchant: Merchant?,
    val showCompanyName: Boolean,
    val representative: String?
)
