/*
 * Adds pinch zoom to the fade-in network image: the constructor attaches a PhotoViewAttacher
 * limited to scales from 1x to 10x, and resetZoom delegates to that attacher.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A network image view with zoom support.
 */
public class ZoomableNetworkImageView extends FadeInNetworkImageView {

    public PhotoViewAttacher photoAttacher;

    public ZoomableNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttacher();
    }

    @Override
    public void resetZoom() {
        photoAttacher.v();
    }

    public final void initAttacher() {
        photoAttacher = new PhotoViewAttacher(this);
        photoAttacher.setMaximumScale(10);
        photoAttacher.setMinimumScale(1);
    }
}
