/*
 * Looks up the footer's progress bar in the given item view and stores it on the holder; the
 * lookup fails with an error when the layout has no progress_bar.
 */
package com.valvilio.shopping.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.valvilio.shopping.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductListingFooterViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public ProductListingFooterViewHolder_ViewBinding(ProductListingFooterViewHolder target,
      View source) {
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressView'");
  }
  
  @Override
  @CallSuper
  public void unbind() {
  }
}
