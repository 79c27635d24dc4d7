/*
 * A ListView that limits how far the list can be over-scrolled vertically. Each constructor
 * converts the dp limit to pixels, and overScrollBy replaces the vertical limit it receives with
 * that pixel value.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Custom ListView to have custom bottom over scroll feel
 *
 */
public class CustomListView extends ListView {

    /**
     * The value is static, so all instances share it; a change only reaches lists whose
     * updateOverscrollPx runs afterward.
     */
    public static int overscrollDp = 50; // in dp
    public int overscrollPx;

    public CustomListView(Context context) {
        super(context);
        updateOverscrollPx(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateOverscrollPx(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateOverscrollPx(context);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                int maxOverScrollY, boolean isTouchEvent) {

        // The horizontal limit passes through unchanged, and the vertical limit is replaced by
        // overscrollPx.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, overscrollPx, isTouchEvent);
    }

    public final void updateOverscrollPx(Context context) {
        float overScrollDp = overscrollDp;
        // The cast truncates the result: with a density of 2.0, 50 dp gives 100 px, and with a
        // density of 1.5 it gives 75 px.
        overscrollPx = (int) (context.getResources().getDisplayMetrics().density * overScrollDp);
    }
}
