/*
 * Click listener that opens ShopCampaignActivity for a campaign, passing the referral location and
 * promotion grouping type through the activity's intent factory.
 */
package app.campaigns.card

import android.view.View
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity

internal class CampaignLinkClickListener(
  private val campaign: GeneralCampaign,
  private val referralLocation: String,
  private val trackingPromotionGroupingType: String,
) : View.OnClickListener {
  override fun onClick(v: View) {
    // Starts the activity from the clicked view's own context.
    v.context.startActivity(
      ShopCampaignActivity.IntentFactory.createIntentFromCampaign(
        v.context,
        campaign,
        referralLocation,
        trackingPromotionGroupingType,
      ),
    )
  }
}
