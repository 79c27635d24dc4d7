/*
 * Holds the one ComposeView of the search auto-complete row so callers can host composable content
 * in it; the subclass supplies the view from its mapped bindings.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemSearchAutoCompleteInMallOrShopBinding extends ViewDataBinding {
  
  @NonNull
  public final ComposeView composeView;
  
  public ListItemSearchAutoCompleteInMallOrShopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }
}
