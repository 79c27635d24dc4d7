/*
 * Holds the header TextView and the RecyclerView of a list screen; the subclass supplies both from
 * its mapped slots, and callers fill them directly because no variables are declared.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Includes: - Headline (TextView) - List (RecyclerView)
 *
 */
public abstract class ListWithHeaderInfoFragmentBinding extends ViewDataBinding {
  
  @NonNull
  public final TextView headerText;
  
  @NonNull
  public final RecyclerView itemList;
  
  public ListWithHeaderInfoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.itemList = itemList;
  }
}
