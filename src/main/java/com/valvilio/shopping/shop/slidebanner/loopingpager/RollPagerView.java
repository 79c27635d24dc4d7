/*
 * A RelativeLayout that builds a CustomViewPager filling its whole area and keeps an IndicatorView
 * in step with the pager through an IndicatorViewDelegate. The adapter, indicatorView and
 * indicatorViewDelegate fields are assigned from outside. updateIndicator takes the page count
 * from the adapter field and the current page from the pager. setCurrentItem moves the pager and
 * then refreshes the indicator.
 */
package com.valvilio.shopping.shop.slidebanner.loopingpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valvilio.shopping.R;

import com.valvilio.shopping.shop.slidebanner.indicatorview.IndicatorView;

public class RollPagerView extends RelativeLayout implements ViewPager.OnPageChangeListener {

    public static final int INITIAL_POSITION = 0;

    public CustomViewPager viewPager;

    public PagerAdapter adapter;
    public IndicatorView indicatorView;
    public IndicatorViewDelegate indicatorViewDelegate;

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (viewPager != null) {
            this.removeView(viewPager);
        }

        // Looping comes from the adapter (SlideBannerLoopPagerAdapter reports a huge count).
        viewPager = new CustomViewPager(this.getContext());

        // A fixed id lets the pager save and restore its state.
        viewPager.setId(R.id.roll_pager_view);
        // The pager takes focus only when none of its children want it.
        viewPager.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(lp);

        this.addView(viewPager);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing
    }

    @Override
    public final void onPageSelected(int position) {
        // Each newly selected position goes to the delegate, so indicatorViewDelegate must be set
        // before pages change.
        indicatorViewDelegate.setCurrentPosition(position, this.indicatorView);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Nothing
    }

    public final void updateIndicator() {
        // Without an indicator nothing happens; when one is set, adapter and indicatorViewDelegate
        // must be set as well.
        if (indicatorView != null) {
            // Update Indicator counts and icons
            indicatorViewDelegate.initIndicator(adapter.getCount(), indicatorView);
            // The count is set up first so that the indicator has its items before the current
            // position is marked.
            indicatorViewDelegate.setCurrentPosition(viewPager.getCurrentItem(), indicatorView);
        }
    }

    public void setIndicatorViewDelegate(IndicatorViewDelegate indicatorViewDelegate) {
        this.indicatorViewDelegate = indicatorViewDelegate;
    }

    public void setPagingEnable(boolean enable) {
        viewPager.setPagingEnabled(enable);
    }

    public PagerAdapter getAdapter() {
        // Returns null when no adapter is set.
        return viewPager.getAdapter();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        // Refreshing here does not rely on a page-change callback, which ViewPager skips when the
        // position is unchanged.
        this.updateIndicator();
    }

}
