/*
 * Shows a screen titled for updating the app. Its button opens the app's own store listing, using
 * the market scheme first and the store's web page if no app handles that scheme.
 */
package com.valvilio.shopping.applaunch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;

/**
* Notifies the user that the current version
* of the app is no longer supported.
*/
public class ApplicationTooOldActivity extends BaseActivity {

    private static final String activityTag = ApplicationTooOldActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_too_old);

        ButterKnife.a(this);
        setTitle(R.string.title_update);
        // getSupportActionBar returns null when the activity has no action bar, so this line
        // relies on the layout or theme providing one.
        getSupportActionBar().setDisplayShowTitleEnabled(true);

    }

    public void updateBtnOnClicked(final View view) {
        String url = "market://details?id=" + getApplicationContext().getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // NEW_TASK lets the store open in its own task rather than stacking on top of this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app on this device; the store's web page offers the update instead.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                    + getApplicationContext().getPackageName()));
            startActivity(intent);
        }
    }
}
