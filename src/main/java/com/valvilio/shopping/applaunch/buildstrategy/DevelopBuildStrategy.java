/*
 * Configures the app for a development build. initialize installs a new CartUrls as the app's
 * tracker and turns on WebView content debugging only for a debuggable package. The header icon is
 * shown with the development image and the given click handler, the staging switches are set up,
 * and stored login credentials are read through LoginUtils.
 */
package com.valvilio.shopping.applaunch.buildstrategy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import app.tracking.CartUrls;
import com.valvilio.shopping.memberservice.LoginUtils;

public class DevelopBuildStrategy extends BuildStrategy {

    @Override
    public void initialize(Context context) {
        CartUrls trackingHelper = createTracker(context);
        App.get().setTracker(trackingHelper);

        // A nonzero result of the mask means FLAG_DEBUGGABLE is set, so a non-debuggable install
        // skips WebView debugging.
        if ((0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void setIconClickListener(ImageView imageView, View.OnClickListener onClickListener) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ic_development);
        imageView.setOnClickListener(onClickListener);
    }

    @Override
    public void setupStagingView(View dialogView) {
        setupStagingSwitches(dialogView);
    }

    /**
     * initialize obtains its tracker from here, so a subclass that overrides this changes the
     * tracker that is installed.
     */
    public CartUrls createTracker(Context context) {
        return new CartUrls();
    }

    @Override
    public String getStoredPassword() {
        return LoginUtils.getStoredPassword();
    }

    @Override
    public String getStoredUserName() {
        return LoginUtils.getStoredUsername();
    }
}
