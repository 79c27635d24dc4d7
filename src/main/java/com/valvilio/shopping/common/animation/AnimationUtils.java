/*
 * Fades views using each view's property animator. fadeIn shows a view from full transparency over
 * 550 ms. crossFade pairs that with a 366 ms fade-out of a second view, which is set GONE when its
 * fade ends.
 */
package com.valvilio.shopping.common.animation;

import android.animation.Animator;
import android.view.View;

public class AnimationUtils {

    public static void fadeIn(final View view) {
        // Starting from alpha 0 makes an already visible view replay the whole fade instead of
        // jumping.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);

        // The listener is cleared because a view's animator keeps the last one set; otherwise a
        // view that crossFade once faded out would be hidden again when this fade ends.
        view.animate()
                .alpha(1f)
                .setDuration(550)
                .setListener(null);
    }

    public static void crossFade(final View enter, final View exit) {
        fadeIn(enter);

        exit.animate()
                .alpha(0f)
                .setDuration(366)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(final Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        exit.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(final Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(final Animator animation) {

                    }
                });
    }
}
