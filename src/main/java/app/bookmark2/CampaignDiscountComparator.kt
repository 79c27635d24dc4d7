/*
 * Sorts campaigns by the base comparator first and breaks ties by discount. Both arguments must be
 * GeneralCampaign, or the casts throw ClassCastException.
 */
package app.bookmark2

import com.valvilio.shopping.campaigns.model.GeneralCampaign

import kotlin.comparisons.compareValues

class CampaignDiscountComparator<T>(private val baseComparator: DiscountComparator) : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        val result = baseComparator.compare(lhs as GeneralCampaign, rhs as GeneralCampaign)
        return if (result != 0) {
            result
        } else {
            val rhsDiscount = (rhs as GeneralCampaign).discount?.value?.toDoubleOrNull() ?: Double.MIN_VALUE
            val lhsDiscount = (lhs as GeneralCampaign).discount?.value?.toDoubleOrNull() ?: Double.MIN_VALUE
            // Passing rhs before lhs gives descending order, so discounts 20 and 5 put 20 first;
            // an absent or unparsable discount counts as Double.MIN_VALUE.
            compareValues(rhsDiscount, lhsDiscount)
        }
    }
}
