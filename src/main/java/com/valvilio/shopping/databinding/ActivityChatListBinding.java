/*
 * Abstract data-binding class for the activity_chat_list layout, holding final references to its
 * toolbar, image view, text view, ViewPager2 and a ViewStubProxy. A concrete subclass fills these
 * fields once through the constructor. Callers get an instance from the static inflate methods,
 * which pass the chat-list layout id to inflateInternal. The binding has no variables of its own.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.valvilio.shopping.R;

public abstract class ActivityChatListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Wraps a ViewStub so that the stub's inflated view and its binding can be reached through one
   * field; before inflation only the stub itself exists.
   */
  @NonNull
  public final ViewStubProxy viewStubProxy;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ViewStubProxy viewStubProxy, TextView textView, Toolbar toolbar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.viewStubProxy = viewStubProxy;
    this.textView = textView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters and may be null.
    return inflateInternal(inflater, R.layout.activity_chat_list, root, attachToRoot, component);
  }
}
