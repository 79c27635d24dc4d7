/*
 * Abstract binding for a chat tab that holds one text view and a bindable LiveData<Boolean> named
 * showRedDot; the subclass setter stores it and getShowRedDot returns the field.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valvilio.shopping.R;

public abstract class ItemChatTabBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tabText;

  @Bindable
  public LiveData<Boolean> mShowRedDot;

  public ItemChatTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView tabText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabText = tabText;
  }

  public abstract void setShowRedDot(@Nullable LiveData<Boolean> showRedDot);

  @Nullable
  public LiveData<Boolean> getShowRedDot() {
    return mShowRedDot;
  }

  /**
   * Takes no parent: the layout is inflated with a null root and attachToRoot false, so the caller
   * must add getRoot() to a container itself.
   */
  @NonNull
  public static ItemChatTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params here; they come from the container it is
    // later added to.
    return ViewDataBinding.<ItemChatTabBinding>inflateInternal(inflater, R.layout.item_chat_tab, null, false, component);
  }
}
