/*
 * Abstract base for campaign card text. Subclasses supply the title, discount, footer and public
 * flag, and the base derives the end-time text and discount tiers once at construction.
 */
package app.campaigns.card

import android.content.Context
import app.bookmark2.DateHelper
import com.valvilio.rakutenapi.model.common.OdcRule
import com.valvilio.shopping.R
import com.valvilio.shopping.campaigns.model.GeneralCampaign

abstract class CampaignCardModel(protected val context: Context, protected val campaign: GeneralCampaign) {

    abstract fun getTitle(): String

    abstract fun getDiscountText(): String

    abstract fun getFooterText(): String

    abstract fun isPublic(): Boolean

    /**
     * Null when liveEndTime is null. Otherwise the time is formatted as yyyy/MM/dd HH:mm, or empty
     * if formatting gives null, and inserted into the prefix string.
     */
    val endText = if (campaign.liveEndTime == null) {
        null
    } else {
        val formattedEndTime = DateHelper.formatDate(campaign.liveEndTime, "yyyy/MM/dd HH:mm").orEmpty()
        context.getString(R.string.BEEN_201_end_display_text_prefix_text).format(formattedEndTime)
    }

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var subtitle: String

    val discountTiers: List<OdcRule.DiscountTier>? = campaign.odcRule?.discountTiers
}
