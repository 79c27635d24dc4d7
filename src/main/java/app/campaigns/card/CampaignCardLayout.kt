/*
 * A ConstraintLayout with two nullable fields, a card view and discount tiers, that callers assign
 * after construction.
 */
package app.campaigns.card

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvilio.rakutenapi.model.common.OdcRule

class CampaignCardLayout(context: Context) : ConstraintLayout(context) {
    var cardView: CampaignCardView? = null
    var discountTiers: List<OdcRule.DiscountTier>? = null
}
