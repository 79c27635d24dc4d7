/*
 * Orders campaigns by end time through EndTimeComparator, then breaks ties by discount type:
 * percent-off first, then amount-off, then any other or missing discount.
 */
package app.bookmark2

import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.model.LocalDiscount

class DiscountComparator(private val endTimeComparator: EndTimeComparator) :
    Comparator<GeneralCampaign> {
    override fun compare(o1: GeneralCampaign, o2: GeneralCampaign): Int {
        // First compare the end time
        val res = endTimeComparator.compare(o1, o2)
        if (res != 0) return res

        // Compare discount type
        val discountRank1 = discountRank(
            o1.discount?.discountType
        )
        val discountRank2 = discountRank(
            o2.discount?.discountType
        )
        // Ranks are 0, 1 and 2. For example, two campaigns ending together with AMOUNT_OFF and no
        // discount compare 1 against 2, so AMOUNT_OFF sorts first.
        return Integer.compare(discountRank1, discountRank2)
    }

    private fun discountRank(discountType: LocalDiscount.Type?): Int {
        return when (discountType) {
            LocalDiscount.Type.PERCENT_OFF -> 0
            LocalDiscount.Type.AMOUNT_OFF -> 1
            null -> 2
            else -> 2
        }
    }

}
