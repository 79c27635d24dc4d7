/*
 * Sizes a RelativeLayout as a box whose two sides keep the ratio boundFactor. When the factor is
 * above 1, the side named by orientation is the longer one. onMeasure picks one reference length
 * from the parent's measure specs, scales the other side by boundFactor or by its inverse, and
 * passes both sides as exact specs to the RelativeLayout measuring. The ratio and orientation come
 * from the public fields or from XML attributes in the attribute constructor, and setBoundFactor
 * runs layout again after a change.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valvilio.shopping.R;

public class BoundedRelativeLayout extends RelativeLayout {

    /**
     * Ratio of the orientation side to the other side, so 1.0 gives a square. The attribute
     * constructor replaces it with the XML value, which falls back to 0.0 when the attribute is
     * absent.
     */
    public float boundFactor = 1.0f;
    /**
     * Names the side that is multiplied by boundFactor. Views built from code keep VERTICAL, while
     * the attribute constructor falls back to index 0, which is HORIZONTAL.
     */
    public Orientation orientation = Orientation.VERTICAL;

    public BoundedRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int targetWidth;
        int targetHeight;

        float factorWidth = 1.0f;
        float factorHeight = 1.0f;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Find a reference size (and orientation) that matches one of the set dimensions
        Orientation sizeOrientation;
        int referenceSize;
        // An exact, non-zero width is used first and an exact, non-zero height second; in either
        // case the mode of the other spec is ignored.
        if (widthMode == MeasureSpec.EXACTLY && widthSize > 0) {
            referenceSize = widthSize;
            sizeOrientation = Orientation.HORIZONTAL;
        } else if (heightMode == MeasureSpec.EXACTLY && heightSize > 0) {
            referenceSize = heightSize;
            sizeOrientation = Orientation.VERTICAL;
        } else if (widthSize < heightSize) {
            referenceSize = widthSize;
            sizeOrientation = Orientation.HORIZONTAL;
        } else {
            referenceSize = heightSize;
            sizeOrientation = Orientation.VERTICAL;
        }

        // If the reference lies on the orientation side, the other side is the reference divided
        // by boundFactor; otherwise the orientation side is the reference multiplied by it. With
        // boundFactor 2 and an exact width of 400, VERTICAL gives 400 by 800 and HORIZONTAL gives
        // 400 by 200.
        if (orientation == sizeOrientation) {
            switch (orientation) {
                case HORIZONTAL:
                    factorHeight = 1.0f / boundFactor;
                    break;
                case VERTICAL:
                    factorWidth = 1.0f / boundFactor;
                    break;
            }
        } else {
            switch (orientation) {
                case HORIZONTAL:
                    factorWidth = boundFactor;
                    break;
                case VERTICAL:
                    factorHeight = boundFactor;
                    break;
            }
        }

        // The int cast truncates, so 333 times 1.5 = 499.5 becomes 499.
        targetWidth = (int) (referenceSize * factorWidth);
        targetHeight = (int) (referenceSize * factorHeight);
        int parentWidthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
        int parentHeightSpec =
                MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);

        // Both sides are forced to EXACTLY, so the parent's original limits no longer bound how
        // the children are measured.
        super.onMeasure(parentWidthSpec, parentHeightSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setBoundFactor(float factor) {
        this.boundFactor = factor;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }

    public BoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(
                attrs,
                R.styleable.BoundedRelativeLayout,
                0, 0
        );

        try {
            boundFactor = a.getFloat(R.styleable.BoundedRelativeLayout_boundFactor, 0.0f);
            int orientationIndex = a.getInteger(R.styleable.BoundedRelativeLayout_android_orientation, 0);
            // The attribute value is used as an enum ordinal: 0 maps to HORIZONTAL and 1 to
            // VERTICAL.
            orientation = Orientation.values()[orientationIndex];
        } finally {
            // Because recycle sits in finally, the TypedArray is returned even when reading an
            // attribute throws.
            a.recycle();
        }
    }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
}
