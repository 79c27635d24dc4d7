/*
 * Arranges children left to right in rows, starting a new row whenever the next child would cross
 * the right padding. onMeasure measures each visible child and runs the wrap rule to total the
 * height. onLayout repeats the same walk with the final width to place the children, so both loops
 * must keep the same wrap test and spacing or the measured height and the placement will disagree.
 * GONE children take no room.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import com.valvilio.shopping.R;

public class FlowLayout extends ViewGroup {

    public int horizontalSpacing;

    public int verticalSpacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readSpacing();
    }

    public FlowLayout(Context context) {
        super(context);
        readSpacing();
    }

    /**
     * Both constructor paths reach this call (the two-argument one chains into the three-argument
     * one), so the spacing fields are set before any measure or layout pass.
     */
    public final void readSpacing() {
        horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.flow_layout_horizontal_spacing);
        verticalSpacing = getResources().getDimensionPixelSize(R.dimen.flow_layout_vertical_spacing);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Width here is the size the parent actually assigned, which may differ from the measured
        // width. Example with width 300, padding 10 on each side, children 100 wide and
        // horizontalSpacing 8: the first child sits at 10 and the second at 118. The third would
        // end at 226+100+10=336 > 300, so it moves to a new row at left 10.
        int curLeft = getPaddingLeft();
        int curTop = getPaddingTop();
        int width = r - l;
        int maxHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The row height is updated after the wrap test, so a tall child that wraps only
            // counts toward the row it starts.

            if (curLeft + childWidth + getPaddingRight() > width) {
                curLeft = getPaddingLeft();
                // The next row begins below the tallest child of the finished row plus
                // verticalSpacing.
                curTop += maxHeight + verticalSpacing;
                maxHeight = 0;
            }
            maxHeight = Math.max(childHeight, maxHeight);

            child.layout(curLeft,
                    curTop,
                    curLeft + childWidth,
                    curTop + childHeight);

            curLeft += childWidth + horizontalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int curLeft = getPaddingLeft();
        int curTop = getPaddingTop();
        int maxLineHeight = 0;
        // With an UNSPECIFIED width mode the row width falls back to 100 pixels, so children wrap
        // as if the view were that wide.
        int maxWidth = 100;
        int width = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                ? maxWidth : View.MeasureSpec.getSize(widthMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // Children get this view's own specs with zero padding, so a MATCH_PARENT child is
            // measured against the whole FlowLayout size, not the area inside its padding.
            child.measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // As in onLayout, a child that wraps counts toward the row it starts.
            if (curLeft + childWidth + getPaddingRight() > width) {
                curLeft = getPaddingLeft();
                curTop += maxLineHeight + verticalSpacing;
                maxLineHeight = 0;
            }
            maxLineHeight = Math.max(childHeight, maxLineHeight);
            curLeft += childWidth + horizontalSpacing;
        }

        int maxHeight = 0;
        // Height is the top of the last row plus its tallest child plus bottom padding.
        // resolveSize then caps it under an AT_MOST spec or replaces it under an EXACTLY spec,
        // while the width is reported unresolved.
        maxHeight += curTop + maxLineHeight + getPaddingBottom();
        setMeasuredDimension(width, ViewGroup.resolveSize(maxHeight, heightMeasureSpec));
    }
}
