/*
 * Base binding type for a search-area layout that holds its title text, container and label views
 * as final fields set once by the constructor. It declares no bindable variable, so a subclass
 * passes only views and a local field count to ViewDataBinding.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeSearchAreaBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchAreaTitle;

  @NonNull
  public final LinearLayout searchAreaContainer;

  @NonNull
  public final TextView searchAreaLabel;

  public IncludeSearchAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchAreaTitle, LinearLayout searchAreaContainer, TextView searchAreaLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchAreaTitle = searchAreaTitle;
    this.searchAreaContainer = searchAreaContainer;
    this.searchAreaLabel = searchAreaLabel;
  }
}
