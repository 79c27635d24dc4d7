/*
 * Copies the campaign ID, shop URL and shop ID into an Intent as extras. Any value that is null is
 * skipped, so an extra already stored under that key is left as it was.
 */
package app.campaign.ui

import android.content.Intent
import com.valvilio.shopping.campaigns.model.GeneralCampaign

internal class CampaignIntentExtras(
    private val campaign: GeneralCampaign,
    private val shopUrl: String?,
    private val shopId: String?
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        campaign.campaignId?.let { intent.putExtra("campaign_id", it) }
        shopUrl?.let { intent.putExtra("shop_url", it) }
        shopId?.let { intent.putExtra("shop_id", it) }
    }
}
