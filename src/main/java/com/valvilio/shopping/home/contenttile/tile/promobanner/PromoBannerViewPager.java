package com.valvilio.shopping.home.contenttile.tile.promobanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The {@link android.support.v4.view.ViewPager} subclass representing the flipping banner region.
 * It also manages the banner automatic flipping
 * behavior using {@link com.valvilio.shopping.home.contenttile.tile.promobanner.BannerFlipHandler}.
 */
public class PromoBannerViewPager extends ViewPager {

    /**
     * The externally set page change listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The {@link BannerFlipHandler} for automatically flipping the {@link PromoBannerViewPager}
     * every 5 seconds.
     */
    private BannerFlipHandler flipHandler;

    public PromoBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A pager built again after detaching starts active, so flipping can resume.
        active = true;
    }

    boolean active = true;

    /**
     * @see android.view.View#onAttachedToWindow()
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Marks the pager active again so automatic flipping resumes after re-attaching.
        active = true;
        if (flipHandler != null) {
            flipHandler.scheduleNextFlip();
        }
    }

    /**
     * @see android.view.View#onDetachedFromWindow()
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Marks the pager inactive so a message already being handled stops the cycle instead of
        // rescheduling.
        active = false;
        if (flipHandler != null) {
            // The handler is optional; detaching before setFlipHandler must not fail.
            flipHandler.removeMessages(1);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
        // Keeps the caller's listener so the wrapper installed by setFlipHandler can forward to
        // it; after setFlipHandler, calling this again replaces the wrapper, which stops the
        // drag-aware rescheduling.
        this.pageChangeListener = listener;
    }

    /**
     * Gets the {@link com.valvilio.shopping.home.contenttile.tile.promobanner.BannerFlipHandler}
     * associated with this {@link PromoBannerViewPager}.
     *
     * @return The associated {@link com.valvilio.shopping.home.contenttile.tile.promobanner.BannerFlipHandler}.
     */
    public BannerFlipHandler getFlipHandler() {
        return flipHandler;
    }

    /**
     * Sets the {@link BannerFlipHandler} to be attached to this {@link PromoBannerViewPager}.
     * In addition, when attaching, it also updates itself as the {@link ViewPager.OnPageChangeListener} of this {@link
     * PromoBannerViewPager}, internally delegating calls the the provided listener. This is by
     * design, as {@link PromoBannerViewPager} also manages whether to delay the next flip by
     * {@link BannerFlipHandler}.
     *
     * @param flipHandler The {@link BannerFlipHandler} to be attached.
     */
    public void setFlipHandler(final BannerFlipHandler flipHandler) {
        this.flipHandler = flipHandler;
        // When the flipHandler is re-initialized, setup the
        // OnPageChangeListener pass-through
        super.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
                if (PromoBannerViewPager.this.pageChangeListener != null) {
                    PromoBannerViewPager.this.pageChangeListener.onPageScrolled(position,
                            positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public final void a(int position) {
                if (PromoBannerViewPager.this.pageChangeListener != null) {
                    PromoBannerViewPager.this.pageChangeListener.a(position);
                }
            }

            @Override
            public final void b(int state) {
                // delegate the call to the externally set listener first
                if (PromoBannerViewPager.this.pageChangeListener != null) {
                    // The external listener sees the state before the flip schedule changes.
                    PromoBannerViewPager.this.pageChangeListener.b(
                            state);
                }

                // State 1 is treated as the user starting to slide: the pending flip is cancelled
                // so the pager does not jump mid-drag. Every other state restarts the full
                // 5-second wait, so a manual swipe delays the next automatic flip.
                switch (state) {
                    case 1: // beginning to slide
                        // remove the pending flip message
                        flipHandler.removeMessages(1);
                        break;
                    default:
                        // only re-schedule flip when it is not dragging
                        flipHandler.scheduleNextFlip();
                        break;
                }
            }
        });
    }
}
