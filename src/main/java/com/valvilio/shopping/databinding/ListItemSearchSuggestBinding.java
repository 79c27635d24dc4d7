/*
 * Exposes the suggestion row's TextView, suggestText, for callers to fill; the subclass passes the
 * view found in its mapped bindings.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemSearchSuggestBinding extends ViewDataBinding {
  
  @NonNull
  public final TextView suggestText;
  
  public ListItemSearchSuggestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView suggestText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestText = suggestText;
  }
}
