/*
 * Copies the campaign id, shop URL and shop id onto an Intent as extras. Each null value is
 * skipped, so the receiver finds that key absent instead of holding null.
 */
package app.campaign.ui

import android.content.Intent
import com.valvilio.shopping.campaigns.model.GeneralCampaign

internal class CampaignIntentExtras2
    (
        private val campaign: GeneralCampaign,
        private val shopUrl: String?,
        private val shopId: String?
    ) : (Intent) -> Unit {
    override fun invoke(intent: Intent): Unit {
        campaign.campaignId?.let { intent.putExtra("campaign_id", it) }
        shopUrl?.let { intent.putExtra("shop_url", it) }
        shopId?.let { intent.putExtra("shop_id", it) }
    }
}
