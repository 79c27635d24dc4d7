/*
 * Draws a filled circle shifted by its radius toward one side, chosen by the orientation
 * attribute. The constructor reads color and orientation from styled attributes and builds the
 * paint. onSizeChanged computes the radius and the oval bounds that onDraw fills, so a size pass
 * must happen before a draw.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valvilio.shopping.R;

@SuppressWarnings("unused")
public class HalfCircle extends View {

    public Paint paint;
    public int radius;
    public int color;
    public RectF bounds;
    public Orientation orientation;

    public HalfCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styles;
        Resources.Theme theme = context.getTheme();
        styles = theme.obtainStyledAttributes(attrs, R.styleable.HalfCircle, 0, 0);
        try {
            color = styles.getColor(0, Color.BLACK);
            int enum_Value = styles.getInteger(1, 0);
            // The integer is used as an index into the enum in declaration order, so 0 and the
            // default both give TOP. A value outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            orientation = Orientation.values()[enum_Value];
        } finally {
            styles.recycle();
        }
        // Must run after the color is read, because the paint takes its color here.
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(bounds, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);

        if (h > w) {
            radius = h / 2;
        } else {
            radius = w / 2;
        }

        // Orientation fixes the radius: half the height for LEFT and RIGHT, half the width for TOP
        // and BOTTOM.
        switch (orientation){
            case LEFT:
            case RIGHT:
                radius = h / 2;
                break;
            case TOP:
            case BOTTOM:
                radius = w / 2;
                break;
        }

        final RectF rectF = new RectF(
                w / 2 - radius,
                h / 2 - radius,
                w / 2 + radius,
                h / 2 + radius
        );

        bounds = rectF;

        // Shifting by one radius pushes the circle toward the chosen side; in a square view its
        // centre lands exactly on that edge. Example for LEFT in a 200 by 200 view: radius 100,
        // and the square (0,0,200,200) becomes (-100,0,100,200), so only the circle's right half
        // lies inside the view.
        switch (orientation){
            case LEFT:
                bounds.offset(-radius, 0);
                break;
            case RIGHT:
                bounds.offset(radius, 0);
                break;
            case TOP:
                bounds.offset(0, -radius);
                break;
            case BOTTOM:
                bounds.offset(0, radius);
                break;
        }
    }

    public enum Orientation {
        TOP, BOTTOM, LEFT, RIGHT
    }
}
