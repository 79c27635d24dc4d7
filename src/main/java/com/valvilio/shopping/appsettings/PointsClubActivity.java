/*
 * Points club screen. It sets its layout, records a points club page view each time it starts, and
 * supplies its title from the pointsclub_pagetitle string.
 */
package com.valvilio.shopping.appsettings;

import android.os.Bundle;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;

public class PointsClubActivity extends BaseSplitActionBarActivity {
    private static final String TAG = PointsClubActivity.class.getSimpleName();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pointsclub);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the page view is tracked each time,
        // not once per creation.
        App.get().getTracker().trackPointsClubPage();
    }

    @Override
    public String getCustomTitle() {
        return getString(R.string.pointsclub_pagetitle);
    }
}
