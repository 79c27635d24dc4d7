/*
 * Draws one small round dot per banner in a centered horizontal row. The dot for the current page
 * is filled with one color and the rest with another. setIndicatorCount rebuilds the whole row and
 * selects the first dot. setCurrent then moves the selection, using currentIndex to track the
 * previously selected dot so only two backgrounds change per call.
 */
package com.valvilio.shopping.shop.slidebanner.indicatorview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import indicator.IndicatorView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;

public class CircleIndicator extends LinearLayout implements IndicatorView {
    public ImageView[] dots;
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;
    public int count = 0;
    public int currentIndex = 0;

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setIndicatorCount(int count) {
        // Clearing the old dots and resetting the index first keeps currentIndex inside the new
        // array, even when the count shrinks.
        this.removeAllViews();
        currentIndex = 0;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        this.count = count;
        dots = new ImageView[count];
        selectedDrawable = createSelectedDrawable();
        unselectedDrawable = createUnselectedDrawable();

        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 10-pixel margins on each side space neighbouring dots 20 pixels apart.
            params.setMargins(10, 0, 10, 0);
            dots[i].setLayoutParams(params);
            dots[i].setBackgroundDrawable(unselectedDrawable);
            this.addView(dots[i]);
        }
        // With a count of 0 this call does nothing, because 0 is above count - 1 = -1.
        setCurrent(0);
    }

    @NonNull
    public final GradientDrawable createCircleDrawable(int fillColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        // A 4dp corner radius on an 8dp square rounds it into a full circle.
        gradientDrawable.setCornerRadius(GMUtils.dpToPx(4f, getContext()));
        int dotSize = (int) GMUtils.dpToPx(8f, getContext());
        gradientDrawable.setSize(dotSize, dotSize);
        return gradientDrawable;
    }

    @SuppressWarnings("deprecation")
    public Drawable createSelectedDrawable() {
        return createCircleDrawable(getResources().getColor(R.color.red5));
    }

    @SuppressWarnings("deprecation")
    public Drawable createUnselectedDrawable() {
        return createCircleDrawable(getResources().getColor(R.color.grey4));
    }

    @Override
    public void setCurrent(int position) {
        // Out-of-range positions are ignored, which leaves the current dot selected.
        if (position < 0 || position > count - 1) {
            return;
        }
        dots[currentIndex].setBackgroundDrawable(unselectedDrawable);
        dots[position].setBackgroundDrawable(selectedDrawable);
        currentIndex = position;
    }
}
