/*
 * Exposes a plain `View` root through the `ViewBinding` contract, held in a public field that is
 * not final.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityShopTopCampaignListBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
