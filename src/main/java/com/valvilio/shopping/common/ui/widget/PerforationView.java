/*
 * Draws a row of filled circles along the top of the view, sized from its height. The constructor
 * reads the color attribute and builds the paint. onSizeChanged turns the size into the pitch and
 * hole count that onDraw then uses.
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
public class PerforationView extends View {

    public int color;
    public Paint paint;

    public int width;
    public int height;
    public int pitch;
    public int holeSize;
    public int holeCount;

    public PerforationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styles;
        Resources.Theme theme = context.getTheme();
        styles = theme.obtainStyledAttributes(attrs, R.styleable.PerforationView, 0, 0);
        try {
            color = styles.getColor(0, Color.BLACK);
        } finally {
            styles.recycle();
        }
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Hole i spans x from pitch*(1+2i) to pitch*(2+2i), so holes and gaps are each one pitch
        // wide and a gap comes first. Example w=500, h=50: 5 holes at 50–100, 150–200, up to
        // 450–500, the last touching the right edge.
        for (int i = 0; i < holeCount; i++) {
            RectF boundary = new RectF(
                    pitch + 2 * i * pitch,
                    0,
                    (2 + 2 * i) * pitch,
                    pitch
            );
            canvas.drawOval(boundary, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        this.width = w;
        // Pitch and hole size both equal the height, making each hole a circle of diameter h.
        this.pitch = h;
        this.holeSize = h;
        // Integer division drops a partial hole; a height of 0 draws no holes.
        this.holeCount = h > 0 ? w / (2 * h) : 0;
    }
}
