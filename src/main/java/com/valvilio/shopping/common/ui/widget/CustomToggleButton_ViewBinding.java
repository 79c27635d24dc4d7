/*
 * Binds the two toggle buttons of a CustomToggleButton to its fields and click handlers, and
 * undoes that in unbind. The constructor looks up each view by id, casts it to ToggleButton and
 * stores it in the target. It then installs a debouncing listener that forwards to
 * onClickToggleLeft or onClickToggleRight. The views are also kept here so unbind can clear their
 * listeners.
 */
package com.valvilio.shopping.common.ui.widget;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;

public class CustomToggleButton_ViewBinding implements Unbinder {
  public CustomToggleButton target;

  public View leftButtonView;

  public View rightButtonView;

  @UiThread
  public CustomToggleButton_ViewBinding(final CustomToggleButton target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the view is missing or is not a ToggleButton; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.button_left, "field 'leftButton' and method 'onClickToggleLeft'");
    target.leftButton = Utils.castView(view, R.id.button_left, "field 'leftButton'", ToggleButton.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToggleLeft(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right, "field 'rightButton' and method 'onClickToggleRight'");
    target.rightButton = Utils.castView(view, R.id.button_right, "field 'rightButton'", ToggleButton.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToggleRight(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomToggleButton target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.rightButton = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
