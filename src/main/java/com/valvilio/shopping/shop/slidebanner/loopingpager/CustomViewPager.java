/*
 * Adds a switch to ViewPager: when pagingEnabled is false, the pager neither intercepts nor
 * handles touches, so swipes cannot change the page. Paging starts enabled.
 */
package com.valvilio.shopping.shop.slidebanner.loopingpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

  public boolean pagingEnabled;

  public CustomViewPager(Context context) {
    super(context);
    this.pagingEnabled = true;
  }

  public CustomViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.pagingEnabled = true;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    try {
      return this.pagingEnabled && super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException ignore) {
      // If the superclass throws IllegalArgumentException while intercepting, the event is
      // reported as intercepted only when paging is enabled.
      return this.pagingEnabled;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return this.pagingEnabled && super.onTouchEvent(event);
  }

  public void setPagingEnabled(boolean enabled) {
    this.pagingEnabled = enabled;
  }
}
