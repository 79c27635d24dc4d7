/*
 * Web view that hosts a title bar as its first child; the bar scrolls away vertically with the
 * page but stays pinned horizontally. onMeasure records the title's measured height, and
 * getRemainingTitleHeight gives how much of it is still on screen at the current scroll. On API 19
 * and above, onDraw shifts page drawing down by that amount and dispatchTouchEvent shifts touches
 * up by the same amount, so taps land on the shifted content. Scroll changes are also forwarded to
 * an optional callback.
 */
package com.valvilio.shopping.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WebViewWithTitle extends UrlTransformerWebView {
    private View titleBar;
    private int embeddedTitleHeight;

    public WebViewWithTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebViewWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewWithTitle(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (Build.VERSION.SDK_INT >= 19) {
            final int action = event.getActionMasked();

            if (action == MotionEvent.ACTION_DOWN) {
                // The offset is fixed at ACTION_DOWN and reused for the rest of the gesture; e.g.
                // a title of 120 at scrollY 40 gives -80, while scrollY 150 leaves a remaining
                // height of -30, so the offset becomes 0.
                touchOffset = -getRemainingTitleHeight();

                if (touchOffset < 0) {
                    touchOffset = -getRemainingTitleHeight();
                } else {
                    touchOffset = 0;
                }
            }

            event.offsetLocation(0, touchOffset);
        }

        return super.dispatchTouchEvent(event);
    }

    public void setEmbeddedTitleBar(View titleBar1) {
        // Only the first title bar is kept; later calls are ignored.
        if (titleBar == null) {
            this.titleBar = titleBar1;
            addView(titleBar, 0);
        }
    }

    public int getTitleHeight() {
        // Uses the laid-out height, while the drawing and touch offsets use the measured height
        // stored in onMeasure.
        return (titleBar != null ? titleBar.getHeight() : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        embeddedTitleHeight = (titleBar == null ? 0 : titleBar.getMeasuredHeight());
    }

    private int maxTitleSlide = 3;

    //--------- API > 18 -----------
    private Rect clipRect = new Rect();
    int touchOffset = 0;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (null != titleBar) {
            // Moves the title so its left edge matches the horizontal scroll, e.g. scrolling to 50
            // with the title at left 0 offsets it by 50.
            final int dx = l - titleBar.getLeft();

            titleBar.offsetLeftAndRight(dx);
        }

        if (null != onScrollChangedCallback) {
            onScrollChangedCallback.onScrolled(t, oldt);
        }
    }

    private OnScrollChangedCallback onScrollChangedCallback;

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    private int getRemainingTitleHeight() {
        // Positive while part of the title is visible; zero or negative once scrolled past it.
        return embeddedTitleHeight - getScrollY();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore bracket the clip and translate so they do not affect drawing after this
        // view.
        canvas.save();

        if (Build.VERSION.SDK_INT >= 19) {
            // clip to the visible area and push the page content below the still visible part of the title
            if (null != titleBar) {
                final int y = getScrollY();
                final int titleDy = getRemainingTitleHeight();

                // clipRect is a reused field, so no Rect is allocated per frame.
                clipRect.left = 0;
                clipRect.top = y;
                clipRect.right = getWidth();
                clipRect.bottom = clipRect.top + getHeight();

                canvas.clipRect(clipRect);
                // Negative remaining heights are clamped to 0, so the page content is never
                // shifted up.
                canvas.translate(0, (titleDy >= 0) ? titleDy : 0);
            }
        }

        super.onDraw(canvas);

        canvas.restore();
    }

    public interface OnScrollChangedCallback {
        void onScrolled(int newT, int oldT);
    }
}
