/*
 * A sort key that orders campaigns by discount, largest first, when sorted ascending.
 */
package telredex

import com.valvilio.shopping.campaigns.model.GeneralCampaign

internal class DiscountSortKey : (GeneralCampaign) -> Int {
    override fun invoke(campaign: GeneralCampaign): Int {
        val discount = campaign.discount
        val value = discount?.value
        // The value is negated so 15 becomes -15 and sorts before 5 (-5). A missing discount
        // counts as 0, and toInt truncates fractional values.
        return - (if (discount != null && value != null) value.toInt() else 0)
    }
}
