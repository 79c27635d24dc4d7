/*
 * Base binding for a search box layout that exposes two buttons, the box's layout and a
 * ClearableEditText, plus a bindable BaseSearchViewModel field. The view fields are final and set
 * once by the constructor. The view model is written through the abstract setViewModel, and
 * getViewModel returns whatever was last stored, which is null before any set.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.common.ui.widget.ClearableEditText;
import com.valvilio.shopping.search.BaseSearchViewModel;

public abstract class IncludeSearchBoxBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout searchBoxLayout;

  @NonNull
  public final ClearableEditText keywordEditText;

  @Bindable
  public BaseSearchViewModel viewModel;

  public IncludeSearchBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, Button backButton, LinearLayout searchBoxLayout,
      ClearableEditText keywordEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.backButton = backButton;
    this.searchBoxLayout = searchBoxLayout;
    this.keywordEditText = keywordEditText;
  }

  /**
   * The implementing class also marks the model dirty and requests a rebind here, so assigning the
   * field directly would skip the refresh.
   */
  public abstract void setViewModel(@Nullable BaseSearchViewModel viewModel);

  @Nullable
  public BaseSearchViewModel getViewModel() {
    return viewModel;
  }
}
