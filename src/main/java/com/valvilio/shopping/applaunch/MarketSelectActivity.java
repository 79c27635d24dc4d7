/*
 * Hosts the marketplace selection screen with its action bar hidden, and handles mall config
 * results. onCreate reuses the fragment tagged MarketplaceSelect if one survived recreation, and
 * otherwise adds a new MarketSelectFragment. A loaded config is stored in MallConfigManager before
 * HomeActivity starts. A failed load with no usable config opens FailScreen instead. onDestroy
 * nulls MallConfigManager's listener field so callbacks stop reaching the destroyed activity.
 */
package com.valvilio.shopping.applaunch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.apptimize.Apptimize;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.listeners.MallConfigUpdateListener;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker;
import com.valvilio.shopping.home.HomeActivity;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class MarketSelectActivity extends BaseActivity implements MallConfigUpdateListener {
    private static String TAG = MarketSelectActivity.class.getSimpleName();
    Fragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Looking up the tag first keeps a fragment restored after a configuration change from
        // being joined by a duplicate.
        contentFragment = fm.findFragmentByTag("MarketplaceSelect");
        if (contentFragment == null) {
            contentFragment = new MarketSelectFragment();
            transaction.add(R.id.content_frame, contentFragment, "MarketplaceSelect");
        } else {
            transaction.show(contentFragment);
        }
        transaction.commit();
        getSupportActionBar().hide();
    }

    @Override
    public final void onMallConfigLoaded(final GMMallConfig mallConfig, final String mallCode) {
        MallConfigManager.INSTANCE.setMallConfig(mallConfig, mallCode);
        // The country code is lower-cased before it is stored as the Marketplace user attribute,
        // so "JP" and "jp" end up as the same value.
        Apptimize.setUserAttribute(
                "Marketplace",
                mallConfig.getCountryCode().toLowerCase());

        // HomeActivity is started without task-clearing flags, so finish removes only this
        // activity and anything below it in the task stays.
        Intent homeActivityIntent = new Intent(this, HomeActivity.class);
        startActivity(homeActivityIntent);

        finish();
    }

    @Override
    public final void onMallConfigError(final GMServerError error, final GMMallConfig mallConfig, final String mall, final String errorMall) {
        // Falls back to a config that still has a non-empty country code and loads it under
        // errorMall. A null config or an empty code ends on FailScreen, and tracking is skipped
        // when the status code is 0.
        if (mallConfig != null && !TextUtils.isEmpty(mallConfig.getCountryCode())) {
            onMallConfigLoaded(mallConfig, errorMall);
        } else {
            if (error.getStatusCode() != 0 /*fail to connect*/) {
            /* Track the failed mall config request. */
                NonFatalErrorTracker.track(NonFatalErrorTracker.Ticket.MIA1622);
            }
            // CLEAR_TOP reuses the task's position for FailScreen, and finishing afterwards keeps
            // back from landing on this screen.
            startActivity(new Intent(this, FailScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
      /* Make sure to remove listener when exiting the activity. */
        MallConfigManager.INSTANCE.mallConfigUpdateListener = null;
    }
}
