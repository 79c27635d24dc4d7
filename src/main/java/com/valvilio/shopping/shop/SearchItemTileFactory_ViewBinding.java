/*
 * Finds the header title and see-all views by id under a source view and sets them on a
 * SearchItemTileFactory. It also sends see-all clicks to seeAllViewOnClicked. On unbind it nulls
 * the fields and removes the click listener.
 */
package com.valvilio.shopping.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;

public class SearchItemTileFactory_ViewBinding implements Unbinder {
  public SearchItemTileFactory target;

  public View seeAllClickTarget;

  @UiThread
  public SearchItemTileFactory_ViewBinding(final SearchItemTileFactory target, View source) {
    this.target = target;

    target.headerTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'headerTitleView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.see_all, "field 'seeAllView' and method 'seeAllViewOnClicked'");
    target.seeAllView = Utils.castView(view, R.id.see_all, "field 'seeAllView'", TextView.class);
    // Kept so unbind can remove the listener after the factory's own field is nulled.
    seeAllClickTarget = view;
    // A debouncing listener drops a tap that closely follows another, so a fast double tap does
    // not open the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.seeAllViewOnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemTileFactory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleView = null;
    target.seeAllView = null;

    // Removing the listener stops a leftover view from calling the factory once it is unbound.
    seeAllClickTarget.setOnClickListener(null);
    seeAllClickTarget = null;
  }
}
