/*
 * Shows the shop campaign list layout with its title taken from a string resource. Each time the
 * activity resumes, it logs a screen view under "shop_campaign_list".
 */
package com.valvilio.shopping.campaigns.shop

import android.os.Bundle
import app.tracking.AnalyticsTracker
import com.valvilio.shopping.R
import shop.navigation.NavigableActivity

class ShopCampaignListActivity : NavigableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_list)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreenView(this, "shop_campaign_list")
    }

    override fun getTitleText(): String? = getString(R.string.shop_campaign_list_title)
}
