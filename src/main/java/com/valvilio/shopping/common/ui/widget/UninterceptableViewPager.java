package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that, once it handles or intercepts a touch event, asks its parent
 * not to intercept the following touch events.
 */
@SuppressWarnings("unused")
public class UninterceptableViewPager extends ViewPager {

    public UninterceptableViewPager(Context context) {
        super(context);
    }

    public UninterceptableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Once this pager claims a gesture, ancestors stop intercepting it until the gesture ends.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(ev);
        if (intercepted) getParent().requestDisallowInterceptTouchEvent(true);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (handled) getParent().requestDisallowInterceptTouchEvent(true);
        return handled;
    }
}
