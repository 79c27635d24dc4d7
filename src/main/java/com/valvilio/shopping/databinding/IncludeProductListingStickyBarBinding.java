/*
 * Abstract binding for a sticky bar with an add button, a card and a label, driven by one bindable
 * AddOnViewModel. The subclass implements the setter, which writes mAddOnViewModel and schedules a
 * rebind, and getAddOnViewModel returns that field.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.productdetail.addon.AddOnViewModel;

public abstract class IncludeProductListingStickyBarBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView label;

  /**
   * May be null; the subclass's binding pass treats null as having no main add-on item and no
   * image URL.
   */
  @Bindable
  public AddOnViewModel mAddOnViewModel;

  public IncludeProductListingStickyBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addButton, CardView cardView, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.cardView = cardView;
    this.label = label;
  }

  public abstract void setAddOnViewModel(@Nullable AddOnViewModel addOnViewModel);

  @Nullable
  public AddOnViewModel getAddOnViewModel() {
    return mAddOnViewModel;
  }
}
