/*
 * Configures the app for a QA build. Like the development build, it installs a new CartUrls
 * tracker, shows the development icon and sets up the staging switches. It differs by enabling
 * WebView debugging with no flag check and by returning null for both stored credentials.
 */
package com.valvilio.shopping.applaunch.buildstrategy;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import app.tracking.CartUrls;

public class QABuildStrategy extends BuildStrategy {

    @Override
    public void initialize(Context context) {
        CartUrls trackingHelper = createTracker(context);
        App.get().setTracker(trackingHelper);

        // No FLAG_DEBUGGABLE check here, so WebView debugging is on even in a non-debuggable QA
        // package.
        WebView.setWebContentsDebuggingEnabled(true);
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

    public CartUrls createTracker(Context context) {
        return new CartUrls();
    }

    @Override
    public String getStoredPassword() {
        return null;
    }

    @Override
    public String getStoredUserName() {
        return null;
    }

}
