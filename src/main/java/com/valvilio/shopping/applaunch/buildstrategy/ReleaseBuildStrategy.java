/*
 * Configures the app for a release build by installing only a new CartUrls tracker, leaving
 * WebView debugging unchanged, hiding the staging switches and returning null for both
 * credentials.
 */
package com.valvilio.shopping.applaunch.buildstrategy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valvilio.shopping.App;
import app.tracking.CartUrls;

public class ReleaseBuildStrategy extends BuildStrategy {

  @Override
  public void initialize(Context context) {
    CartUrls trackingHelper = createTracker(context);
    App.get().setTracker(trackingHelper);
  }

  /**
   * Empty, so the icon is neither shown nor given the click listener here.
   */
  @Override
  public void setIconClickListener(ImageView imageView, View.OnClickListener onClickListener) {

  }

  @Override
  public void setupStagingView(View dialogView) {
    hideStagingSwitches(dialogView);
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
