package com.valvilio.shopping.home.contenttile.tile.promobanner;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valvilio.shopping.common.BaseActivity;

import java.util.Calendar;

/**
 * The {@link android.os.Handler} subclass for automatically flipping the images
 * in {@link com.valvilio.shopping.home.contenttile.tile.promobanner.PromoBannerViewPager} every 5
 * seconds.
 */
public class BannerFlipHandler extends Handler {

    /**
     * The {@link ViewPager} to be used for displaying flipping images.
     */
    private final PromoBannerViewPager viewPager;

    /**
     * The {@link Activity} containing the the {@link PromoBannerViewPager}.
     */
    private final BaseActivity activity;

    /**
     * The last time the banner flipped.
     */
    private long lastFlipTime = 0;

    /**
     * Constructs a new {@link BannerFlipHandler}.
     *
     * @param viewPager The {@link ViewPager} to be used when flipping the images.
     * @param activity The {@link android.app.Activity} where the {@link ViewPager} is.
     */
    public BannerFlipHandler(PromoBannerViewPager viewPager, BaseActivity activity) {
        this.viewPager = viewPager;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // simple inline throttling here, if enough time (at least 5 seconds)...
        if (Calendar.getInstance().getTimeInMillis() - lastFlipTime < 5000) {
            return;
        }

        // An empty adapter or an inactive (detached) pager stops the cycle by clearing pending
        // messages; nothing reschedules until scheduleNextFlip is called again.
        if (viewPager.getAdapter().getCount() == 0) {
            removeMessages(1);
        } else if (!viewPager.active) {
            removeMessages(1);
        } else {
            // Gracefully handle when viewpager is not present, e.g. prior to shown
            View flipTarget = activity.findViewById(viewPager.getId());
            // Not yet in the activity's view tree: keep the cycle alive and try again after
            // another 5 seconds instead of flipping an unseen pager.
            if (flipTarget == null) {
                scheduleNextFlip();
                return;
            }

            try {
                // Wraps from the last page back to page 0, e.g. with 3 pages the order is 0, 1, 2,
                // 0.
                if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                scheduleNextFlip();
            } catch (IllegalArgumentException e) {
                // stop flipping when the page cannot be changed
                removeMessages(1);
            }
        }

    }

    /**
     * Schedules the next flip using delayed message.
     */
    public final void scheduleNextFlip() {
        // Records the time before posting so the throttle in handleMessage measures from this
        // schedule.
        lastFlipTime = Calendar.getInstance().getTimeInMillis();
        // Clearing first keeps at most one pending flip message, so repeated calls reset the
        // 5-second delay rather than stacking flips.
        removeMessages(1);
        sendEmptyMessageDelayed(1, 5000);
    }
}
