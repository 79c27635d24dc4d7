/*
 * Hooks the three @BindView fields of GestureImageActivity to views looked up by id in the source
 * view, and clears them again on unbind.
 */
package com.valvilio.shopping.productdetail.imagecarousel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;
import com.valvilio.shopping.shop.slidebanner.loopingpager.RollPagerView;

public class GestureImageActivity_ViewBinding implements Unbinder {
  public GestureImageActivity target;

  @UiThread
  public GestureImageActivity_ViewBinding(GestureImageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.ad_banner_view, "field 'pagerView'", RollPagerView.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.layout_indicator_container, "field 'indicatorContainer'", FrameLayout.class);
    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'mButtonClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the check above.
    this.target = null;

    target.pagerView = null;
    target.indicatorContainer = null;
    target.mButtonClose = null;
  }
}
