/*
 * Base binding for the tutorial layout. It holds the close button, indicator row and pager as
 * final view fields, plus one bindable `Boolean` that subclasses write through `setShowCloseBtn`
 * and callers read through `getShowCloseBtn`.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityTutorialBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Stays null until a setter runs, so `getShowCloseBtn` can return null.
   */
  @Bindable
   public Boolean mShowCloseBtn;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, LinearLayout indicatorLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.indicatorLayout = indicatorLayout;
    this.viewPager = viewPager;
  }

  public abstract void setShowCloseBtn(@Nullable Boolean showCloseBtn);

  @Nullable
  public Boolean getShowCloseBtn() {
    return mShowCloseBtn;
  }
}
