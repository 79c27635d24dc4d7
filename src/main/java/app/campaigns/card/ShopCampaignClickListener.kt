/*
 * Click listener that starts ShopCampaignActivity for a campaign, passing the referral location
 * and the isTrackingType string through the intent factory.
 */
package app.campaigns.card

import android.view.View
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity

internal class ShopCampaignClickListener(
  private val campaign: GeneralCampaign,
  private val referralLocation: String,
  private val isTrackingType: String,
) : View.OnClickListener {

  override fun onClick(view: View) {
    // Uses the clicked view's context to start the activity.
    view.context.startActivity(
      ShopCampaignActivity.IntentFactory.createIntentFromCampaign(
        view.context,
        campaign,
        referralLocation,
        isTrackingType,
      ),
    )
  }
}
