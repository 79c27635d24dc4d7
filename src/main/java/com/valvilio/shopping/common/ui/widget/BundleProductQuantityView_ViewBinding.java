/*
 * Connects a BundleProductQuantityView to its inflated layout. For each of the quantity text,
 * minus button and plus button it finds the required view by id, assigns the cast view to the
 * target's field and keeps it in a click-target field. It then installs a
 * DebouncingOnClickListener that forwards clicks to the matching handler. Last, it resolves the
 * black and gray colors from the source's context.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvilio.shopping.R;

public class BundleProductQuantityView_ViewBinding implements Unbinder {
  @UiThread
  public BundleProductQuantityView_ViewBinding(final BundleProductQuantityView target, View source) {
    View view;
    // findRequiredView fails when the id is absent; the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.quantity, "field 'productQuantityView' and method 'onQuantityClicked'");
    target.productQuantityView = Utils.a(view, R.id.quantity, "field 'productQuantityView'", TextView.class);
    productQuantityClickTarget = view;
    // Debouncing keeps rapid repeated taps from each reaching the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuantityClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.minusButton, "field 'minusButton' and method 'onMinusButtonClicked'");
    target.minusButton = Utils.a(view, R.id.minusButton, "field 'minusButton'", ImageButton.class);
    minusButtonClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plusButton, "field 'plusButton' and method 'onPlusButtonClicked'");
    target.plusButton = Utils.a(view, R.id.plusButton, "field 'plusButton'", ImageButton.class);
    plusButtonClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusButtonClicked(p0);
      }
    });
    Context context = source.getContext();
    // These fill the @BindColor fields, so setValue can switch the quantity text between the two
    // colors.
    target.mBlack = ContextCompat.getColor(context,R.color.black);
    target.mGray = ContextCompat.getColor(context,R.color.gray);
  }

  @Override
  @CallSuper
  public void unbind() {

  }

  /**
   * Hold the views whose click listeners this binding installed.
   */
  public View productQuantityClickTarget, minusButtonClickTarget, plusButtonClickTarget;
}
