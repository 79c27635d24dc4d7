/*
 * Shows the open source licences page with its own title, and reports a page view to the app
 * tracker every time the activity starts.
 */
package com.valvilio.shopping.appsettings;

import android.os.Bundle;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseSplitActionBarActivity;

/**
 * Open source licences information
 */
public class OSSActivity extends BaseSplitActionBarActivity {

    private static final String logTag = OSSActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after returning from the background, so each return counts as another
        // view.
        App.get().getTracker().openSourceLicensePage();
    }

    @Override
    public String getCustomTitle() {
        return getString(R.string.oss_title);
    }

}
