/*
 * Hosts the shop campaign list screen: it inflates activity_shop_campaigns_list_view on creation
 * and gives the split action bar base class the shop campaigns title through getCustomTitle.
 */
package com.valvilio.shopping.shop;

import android.os.Bundle;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;

public class ShopCampaignListActivity extends BaseSplitActionBarActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_campaigns_list_view);
    }

    @Override
    public String getCustomTitle() {
        return getString(R.string.shop_campaigns_title);
    }
}
