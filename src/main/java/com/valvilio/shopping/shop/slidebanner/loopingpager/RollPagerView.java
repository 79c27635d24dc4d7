package com.valvilio.shopping.shop.slidebanner.loopingpager;

import R2.b_2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valvilio.shopping.R;

import banneradapter.BannerPagerAdapter;
import indicator.DotIndicatorView;
import rollpager.IndicatorViewDelegate;
import rollpager.LoopingViewPager;

/**
 * Relative layout holding one looping pager that fills it, and keeping a dot indicator in step
 * with the selected page.
 */
public class RollPagerView extends RelativeLayout implements b_2.i_2 {

    public static final int INITIAL_POSITION = 0;

    public LoopingViewPager viewPager;

    public BannerPagerAdapter adapter;
    public DotIndicatorView indicatorView;
    public IndicatorViewDelegate indicatorViewDelegate;

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // During construction viewPager is still null, so no old pager is removed here.
        if (viewPager != null) {
            this.removeView(viewPager);
        }

        viewPager = new LoopingViewPager(this.getContext());

        // Looping is switched on before the pager is added and an adapter is set.
        viewPager.loopEnabled = true;

        viewPager.setId(R.id.roll_pager_view);
        // A fixed id lets the pager's state be saved and restored.
        viewPager.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(lp);

        this.addView(viewPager);
    }

    @Override
    public final void a(int i, float v) {
        // Nothing
    }

    @Override
    public final void c(int position) {
        // indicatorViewDelegate must be set before pages change, or this throws.
        indicatorViewDelegate.setCurrentItem(position, this.indicatorView);
    }

    @Override
    public final void b(int i) {
        // Nothing
    }

    /**
     * Rebuilds the dots from the adapter count and marks the current page; adapter and delegate
     * must be set whenever indicatorView is set.
     */
    public final void updateIndicator() {
        if (indicatorView != null) {
            // Update Indicator counts and icons
            indicatorViewDelegate.initializeView(adapter.a(), indicatorView);
            indicatorViewDelegate.setCurrentItem(viewPager.getCurrentItem(), indicatorView);
        }
    }

    public void setIndicatorViewDelegate(IndicatorViewDelegate indicatorViewDelegate) {
        this.indicatorViewDelegate = indicatorViewDelegate;
    }

    public void setPagingEnable(boolean enable) {
        viewPager.setPagingEnabled(enable);
    }

    public BannerPagerAdapter getAdapter() {
        // Returns null when no adapter is set or it is of another type.
        return (viewPager.getAdapter() instanceof BannerPagerAdapter) ? (BannerPagerAdapter) viewPager.getAdapter() : null;
    }

    public b_2 getViewPager() {
        return viewPager;
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
        this.updateIndicator();
    }

}
