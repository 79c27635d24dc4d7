/*
 * Draws the image clipped to a circle whose diameter is the view's shorter measured side.
 * onMeasure squares the view and stores the radius, and onDraw then uses that radius both to size
 * the circle and to scale a bitmap shader over it, so a measure pass must come before drawing. Any
 * drawable is first turned into a bitmap, and its shorter side is scaled to fill the diameter.
 */
package tw.com.valvilio.rakuemon.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {
    public int radius;
    public Paint paint;
    public float scale;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (getDrawable() == null) return;
        // A new Paint is built on every draw and replaces the field, so no paint state carries
        // over between frames.
        paint = new Paint();
        Drawable drawable = getDrawable();
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) bitmap = ((BitmapDrawable) drawable).getBitmap();
        else {
            // Math.max(1, ...) keeps the size at least 1, because Bitmap.createBitmap throws on a
            // zero width or height, for instance before measuring has set a radius.
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, 2 * radius);
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, 2 * radius);
            // Non-bitmap drawables are rasterised at their intrinsic size, or at the diameter when
            // they have none, before they can back a shader.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas1);
        }
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Worked example: a 150-pixel view gives radius 75, and a 300x600 bitmap then gets scale
        // 150/300 = 0.5, so its width spans the diameter while the lower part of its height falls
        // outside the circle, since the shader is anchored at the top-left with no translation.
        scale = (2f * radius) / Math.min(bitmap.getHeight(), bitmap.getWidth());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(radius, radius, radius, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int min = Math.min(width, height);
        // Integer division rounds down, so a 151-pixel side gives radius 75.
        radius = min / 2;
        setMeasuredDimension(min, min);
    }
}
