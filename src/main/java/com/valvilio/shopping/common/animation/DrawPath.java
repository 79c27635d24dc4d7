/*
 * Draws a single Path as an anti-aliased stroked outline, using a white colour resource and a 3dp
 * stroke width.
 */
package com.valvilio.shopping.common.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.valvilio.shopping.R;

public class DrawPath extends View {

    Paint paint = new Paint();
    Path path = new Path();

    public DrawPath(Context context, Point beginPoint) {
        super(context);
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.white6));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp3));
        // Only the starting position is recorded here, so the view draws nothing visible until
        // more segments are added to path.
        path.moveTo(beginPoint.getX(), beginPoint.getY());
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

}
