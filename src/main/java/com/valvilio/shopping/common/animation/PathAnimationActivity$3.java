/*
 * Starts an endlessly repeating pulse on the view. Each 750 ms cycle scales it from 1x toward 2x
 * about its centre. The paired interpolator peaks at input 0.25 and returns to 0 at input 1, so
 * each cycle grows and shrinks back.
 */
package com.valvilio.shopping.common.animation;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Pulse animation for the given image view.
 * Scales the view around its center, repeating forever.
 */

class PathAnimationActivity$3 implements Runnable {

    final PathAnimationActivity activity;
    final ImageView view;

    PathAnimationActivity$3(PathAnimationActivity activity, ImageView imageView) {
        this.activity = activity;
        this.view = imageView;
    }

    @Override
    public void run() {
        Interpolator interpolator = new PathAnimationActivity$3$1(this);
        // The pivot comes from the view's current size, so it is only centred if this runs after
        // layout; a width of 0 puts it at the left edge. Integer division makes a 101-pixel width
        // pivot at 50.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, view.getWidth() / 2, view.getHeight() / 2);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(750L);
        animation.setInterpolator(interpolator);
        view.startAnimation(animation);
    }
}
