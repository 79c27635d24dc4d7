/*
 * Screen that hosts the marketplace list. It inflates its layout, attaches a MarketListFragment
 * under the tag "MarketplaceList" or shows the one already attached, commits, and then hides the
 * action bar.
 */
package com.valvilio.shopping.appsettings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;

public class MarketListActivity extends BaseSplitActionBarActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settingspage2);
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        // Looking the fragment up by tag first means one restored by the FragmentManager after
        // recreation is reused instead of a second copy being added on top of it.
        Fragment marketSelectFragment = fm.findFragmentByTag("MarketplaceList");

        if (marketSelectFragment == null) {
            marketSelectFragment = new MarketListFragment();
            ft.add(2131689680, marketSelectFragment, "MarketplaceList");
        } else {
            ft.show(marketSelectFragment);
        }

        ft.commit();

        // Runs right after commit, which does not wait for the fragment to attach.
        getSupportActionBar().hide();
    }

    @Override
    public String getCustomTitle() {
        return getString(R.string.title_market_list);
    }
}
