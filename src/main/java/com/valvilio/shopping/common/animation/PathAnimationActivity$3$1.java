package com.valvilio.shopping.common.animation;

import android.view.animation.Interpolator;

class PathAnimationActivity$3$1 implements Interpolator {

    final PathAnimationActivity$3 animationRunnable;

    PathAnimationActivity$3$1(PathAnimationActivity$3 animationRunnable) {
        this.animationRunnable = animationRunnable;
    }

    @Override
    public float getInterpolation(float input) {
        float x;
        // Rise quickly over the first third, then fall slowly along the sine half-wave
        if (input < 0.33333334F) {
            // Over the first third, x goes from 0 to about 0.67, so sin(x·π) rises from 0 up past
            // its peak and back down to about 0.87.
            x = 2 * input;
        } else {
            // Over the rest, x goes from about 0.67 to 1, so the output falls from about 0.87 to 0
            // and the cycle ends at the start scale.
            x = (1 + input) / 2.0F;
        }
        return (float) Math.sin(x * Math.PI);
    }
}
