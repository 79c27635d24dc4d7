package com.valvilio.shopping.shop.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * A {@link com.bumptech.glide.request.RequestListener} for
 * {@link android.graphics.drawable.PictureDrawable} loads into an {@link ImageView}.
 * <p>
 * It sets the ImageView's layer type to SOFTWARE if loading succeeds and resets the
 * layer type to NONE in case of an error.
 */
public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target,
                                boolean isFirstResource) {
        // The cast assumes the load targets an ImageView; any other target throws
        // ClassCastException.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning false lets Glide carry on with its normal error handling.
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model,
                                   Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // Pictures are drawn through a software layer. The failure path resets to NONE so a reused
        // view does not keep this layer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
