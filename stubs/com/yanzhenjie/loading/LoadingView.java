package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for LoadingView of com.yanzhenjie:loading 1.0.2 (the version recyclerview-swipe 1.1.4
 * brings; only 1.0.0, without setCircleColors, is served). Draws one circle in each of the colours
 * its caller sets, side by side.
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] circleColors = new int[]{0xFF9B9B9B};

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColors(int... colors) {
        circleColors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = circleColors.length;
        if (count == 0 || getWidth() == 0) {
            return;
        }
        float cell = getWidth() / (float) count;
        float radius = Math.min(cell, getHeight()) / 4f;
        for (int i = 0; i < count; i++) {
            paint.setColor(circleColors[i]);
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
