package com.valvilio.shopping.common.ui.widget;

import com.android.volley.toolbox.NetworkImageView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

/**
 * Displays a network image by fading in the image.
 */
public class FadeInNetworkImageView extends NetworkImageView {

    /**
     * Constructor
     * @param context the context used to retrieve assets
     * @param attrs the attribute set to configure this view.
     */
    public FadeInNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets a bitmap on this network image view.
     * By default, when a network image is applied, the view will fade from transparent to full opacity using a
     * transition drawable
     * @param bitmap the bitmap to apply
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The fade starts from a transparent layer, so the bitmap fades in over whatever is behind
        // the view.
        Drawable initialDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));

        Drawable newDrawable = new BitmapDrawable(getContext().getResources(), bitmap);

        TransitionDrawable fadeInDrawable = new TransitionDrawable(new Drawable[]{initialDrawable, newDrawable});

        int animationDurationInMillis = 250; // A quarter of a second in milliseconds

        this.setImageDrawable(fadeInDrawable);
        // The transition is started after it is set on the view so that it runs from the view's
        // first draw.
        fadeInDrawable.startTransition(animationDurationInMillis);

        ViewGroup viewGroup = (ViewGroup) this.getParent();
        // The factor is width over height, for example 400x200 gives 2.0; a null bitmap or any
        // other parent type skips this.
        if (bitmap != null && viewGroup instanceof BoundedRelativeLayout) {
            float boundingFactor = (float) bitmap.getWidth() / (float) bitmap.getHeight();

            Log.v("FadeInNetworkImageView", "applying bound factor for (" + bitmap.getWidth() + "," + bitmap.getHeight() + ") " +
                    boundingFactor);

            ((BoundedRelativeLayout) viewGroup).setBoundFactor(boundingFactor);
        }
    }
}
