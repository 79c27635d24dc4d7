/*
 * Builds a 72dp round button from up to three stacked, centered ImageViews: a 54dp white oval
 * shadow, an icon set to the progressball drawable, and an image set through setImageDrawable. All
 * three constructors run the same setup. On Lollipop and later, depth comes from elevation; on
 * older versions a software-drawn OvalShadow supplies the shadow. Inside PathAnimationActivity the
 * shadow view is never created, so each later use of shadowView repeats the same context check.
 * Animation start and end callbacks go to an optional listener along with the image view's current
 * animation.
 */
package com.valvilio.shopping.common.ui.widget.customswipelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.animation.PathAnimationActivity;

public class CircleImageView extends FrameLayout {

    ImageView shadowView;
    ImageView iconView;
    ImageView imageView;

    // Listeners
    private Animation.AnimationListener animationListener;

    public CircleImageView(Context context) {
        super(context);
        setup(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        // A fixed 72dp square; at a density of 2.0 that is 144 by 144 pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                dpToPx(72), dpToPx(72));
        setLayoutParams(layoutParams);

        // The shadow view is left out inside PathAnimationActivity
        if (!(context instanceof PathAnimationActivity)) {
            // The MATCH_PARENT sizes are replaced by 54dp on both sides just below, so the shadow
            // is a centered 54dp circle inside the 72dp frame.
            FrameLayout.LayoutParams shadowParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            shadowParams.gravity = Gravity.CENTER;
            shadowParams.width = dpToPx(54);
            shadowParams.height = dpToPx(54);
            shadowView = new ImageView(context);
            shadowView.setBackgroundResource(R.drawable.oval_white_shadow);
            addView(shadowView, shadowParams);
        }

        FrameLayout.LayoutParams iconParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER;

        iconView = new ImageView(context);
        addView(iconView, iconParams);

        FrameLayout.LayoutParams imageviewparams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageviewparams.gravity = Gravity.CENTER;


        // Views added later draw on top, so the image sits above the icon and the icon above the
        // shadow.
        imageView = new ImageView(context);
        addView(imageView, imageviewparams);


        // All views get the same 5f elevation. shadowView is skipped here because it is null under
        // PathAnimationActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!(context instanceof PathAnimationActivity)) {
                ViewCompat.setElevation(shadowView, 5f);
            }
            ViewCompat.setElevation(iconView, 5f);
            ViewCompat.setElevation(imageView,5f);
        } else {
            // Edit mode, used by layout previews, skips the software shadow.
            if (!isInEditMode()) {
                OvalShadow shadow = new OvalShadow(dpToPx(3.5f));
                ShapeDrawable shadowDrawable = new ShapeDrawable(shadow);
                // A shadow layer drawn by Paint needs a software layer, so the whole view is
                // switched to LAYER_TYPE_SOFTWARE with the shadow paint. The shadow has a 3.5dp
                // blur, sits 1.75dp down and is black at alpha 30 of 255.
                ViewCompat.setLayerType(this,
                        ViewCompat.LAYER_TYPE_SOFTWARE, shadowDrawable.getPaint());
                shadowDrawable.getPaint().setShadowLayer(dpToPx(3.5f), dpToPx(0), dpToPx(1.75f), Color.argb(30, 0, 0, 0));
                shadowDrawable.getPaint().setColor(Color.WHITE);
                if (!(context instanceof PathAnimationActivity)) {
                    shadowView.setBackgroundDrawable(shadowDrawable);
                }
            }
        }
        // Runs on every version and in every context, so the icon always starts with progressball.
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.progressball));
    }

    /**
     * Set the listener to be used for animation callbacks.
     *
     * @param listener The listener.
     */
    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * Forwards the view's own animation callbacks, passing imageView.getAnimation(), which is null
     * when no animation is set on imageView.
     */
    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(imageView.getAnimation());
        }
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(imageView.getAnimation());
        }
    }

    /**
     * applyDimension returns a float and the cast truncates it: 3.5dp at density 1.5 is 5.25 and
     * becomes 5 pixels, while 54dp at density 2.0 is 108.
     */
    protected final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Oval shape that paints a soft ring behind the 54dp circle, with radius as the ring width in
     * pixels. As an inner class, it reads the enclosing view's size and uses its dpToPx.
     */
    public class OvalShadow extends OvalShape {
        private RadialGradient gradient;
        private Paint paint;
        private int radius;

        public OvalShadow(int radius) {
            super();
            paint = new Paint();
            this.radius = radius;
            // The gradient is centered at half the view's width and height as they are when the
            // shape is built, and it fades from translucent black to transparent over radius
            // pixels.
            gradient = new RadialGradient(CircleImageView.this.getWidth() / 2, CircleImageView.this.getHeight() / 2, this.radius,
                    new int[]{0x3D000000, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // Draws the gradient-filled 54dp circle with the shape's own paint, then draws a
            // circle smaller by radius with the caller's paint. With 54dp as 108 pixels and a
            // radius of 7, the second circle has a radius of 54 - 7 = 47 pixels.
            canvas.drawCircle(dpToPx(54) / 2, dpToPx(54) / 2, dpToPx(54) / 2, this.paint);
            canvas.drawCircle(dpToPx(54) / 2, dpToPx(54) / 2, dpToPx(54) / 2 - radius, paint);
        }
    }


    /**
     * Sets the top image; the icon underneath keeps its own drawable.
     */
    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Returns the icon view's drawable, not this frame's background.
     */
    @Override
    public Drawable getBackground(){
        return iconView.getDrawable();
    }

}
