/*
 * Holds the single text view of the row layout and creates the binding by inflation. The
 * three-argument inflate passes the library's default component to the four-argument form. That
 * form inflates the row layout, with an optional parent, and returns the typed binding.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public abstract class ListItemRowBinding extends ViewDataBinding {

  @NonNull
  public final TextView rowText;

  public ListItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rowText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view must already exist in the inflated row layout when a subclass passes it here.
    this.rowText = rowText;
  }

  @NonNull
  public static ListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the row is returned unattached, and a non-null root only supplies
    // its layout parameters.
    return ViewDataBinding.<ListItemRowBinding>inflateInternal(inflater, R.layout.list_item_row, root, attachToRoot, component);
  }
}
