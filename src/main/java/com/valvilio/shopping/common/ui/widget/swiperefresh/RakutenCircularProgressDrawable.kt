package com.valvilio.shopping.common.ui.widget.swiperefresh

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import com.valvilio.shopping.R

/**
 * A swipe-refresh indicator made of a ring and a logo. Setting progress drives the pull, and
 * start/stop drive the endless spin.
 */
class RakutenCircularProgressDrawable(context: Context) : Drawable(), Animatable {

    private val resources: Resources = context.resources

    // Keep a reference to any running animation, to facilitate restarting it
    private var animator: Animator? = null

    // Animation properties
    private var restartRequested: Boolean = false

    // backed by ring
    private var rotation: Float
        get() = ring.rotation
        set(rotation) {
            ring.rotation = rotation
        }

    // Actual drawables
    private val ring: RenderableRing = RenderableRing(context)
    /**
     * Decoded once at construction. A null result from decodeResource makes the logo draw nothing.
     */
    private val logo: RenderableLogo = RenderableLogo(context, BitmapFactory.decodeResource(resources, R.drawable.ic_circular_progress_logo))

    /**
     * Returns the alpha of the ring of this drawable.
     */
    override fun getAlpha(): Int {
        // Reports only the ring's alpha, although setAlpha applies the value to both the ring and
        // the logo.
        return ring.alpha
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun isRunning(): Boolean {
        val animator = this.animator
        return animator?.isRunning ?: false
    }

    override fun setAlpha(alpha: Int) {
        ring.alpha = alpha
        logo.alpha = alpha
    }

    /**
     * Color filters are ignored.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * Cancelling first makes every start begin a fresh 800 ms cycle from 0.
     */
    override fun start() {
        val animator = this.animator
        if (animator != null) {
            animator.cancel()
            animator.duration = ANIMATION_DURATION_MS.toLong()
            animator.start()
        }
    }

    /**
     * Clears both the offset and the rotation, so the next draw is unrotated.
     */
    override fun stop() {
        val animator = this.animator
        if (animator != null) {
            animator.cancel()
            ring.offsetRotation = 0f
            this.rotation = 0f
            invalidateSelf()
        }
    }

    /**
     * The drawing progress (from 0 to 1)
     *
     * Setting it updates the ring rotation and the alpha of the ring and logo.
     */
    var progress: Float = 0f
        set(progress) {
            field = progress

            // A progress of 0.5 gives 240°, and 1.0 gives 480°.
            rotation = Mathf.lerp(0f, MAX_PROGRESS_ROTATION, progress)

            // Linearly increases the alpha between SPINNER_TRANSLATE_END and SPINNER_SCALE_END
            val alpha = (Mathf.clamp(SPINNER_TRANSLATE_END, SPINNER_SCALE_END, progress) -
                    SPINNER_TRANSLATE_END) / (SPINNER_SCALE_END - SPINNER_TRANSLATE_END)
            // Below 0.4 the ring and logo stay invisible. At a progress of 0.7, (0.7-0.4)/0.6 =
            // 0.5, which gives 127.5 and truncates to 127.
            ring.alpha = Mathf.lerp(0f, MAX_CIRCLE_ALPHA, alpha).toInt()
            logo.alpha = Mathf.lerp(0f, MAX_CIRCLE_ALPHA, alpha).toInt()

            invalidateSelf()
        }

    /**
     * Sets the offset rotation of the ring from the current progress and resets its rotation.
     */
    fun updateRingOffset() {
        // Moves the current pull rotation into offsetRotation and restarts rotation at 0 for the
        // spin.
        ring.offsetRotation = Mathf.lerp(0f, MAX_PROGRESS_ROTATION, progress)
        rotation = 0f
    }

    /**
     * The animator exists from construction onward, so start and stop always find one.
     */
    init {
        setupAnimators()
    }

    private fun setupAnimators() {
        val parentDrawable = this

        // Drives the ring rotation from 0 to 1 on every repeat
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { valueAnimator ->
                parentDrawable.applyProgress(valueAnimator.animatedValue as Float, ring, false)
                parentDrawable.invalidateSelf()
            }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LINEAR_INTERPOLATOR
        }

        // On each repeat, apply the last frame and honour a pending restart.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {
                parentDrawable.applyProgress(1f, parentDrawable.ring, true)
                if (parentDrawable.restartRequested) {
                    parentDrawable.restartRequested = false
                    animator.cancel()
                    animator.duration = ANIMATION_DURATION_MS.toLong()
                    animator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
        })

        this.animator = animator
    }

    override fun draw(canvas: Canvas) {
        ring.draw(canvas, bounds)
        logo.draw(canvas, bounds)
    }

    /**
     * Applies the value of a progress between 0-1 (or potentially the last frame of the animation) to the ring.
     *
     * @param interpolatedTime Progress in the range of 0..1
     * @param ring             the ring being animated
     * @param lastFrame        If this is the last frame of the animation
     */
    private fun applyProgress(interpolatedTime: Float, ring: RenderableRing, lastFrame: Boolean) {
        // Only update the ring rotation if a restart is not requested
        if (!restartRequested) {
            // The end value is only applied when it is the last frame
            if (interpolatedTime != 1f || lastFrame) {
                // One full revolution per animation cycle
                rotation = 360 * interpolatedTime
            }
        }
    }

    companion object {
        /**
         * One full revolution per cycle. It is a Float and gets converted with toLong when it is
         * set as a duration.
         */
        private const val ANIMATION_DURATION_MS: Float = 800f

        // Ring rotation reached at full progress
        private const val MAX_PROGRESS_ROTATION: Float = 480f

        // Progress at which the ring and logo are fully opaque
        private const val SPINNER_SCALE_END: Float = 1f

        // Progress at which the ring and logo start fading in
        private const val SPINNER_TRANSLATE_END: Float = 0.4f

        // Fully opaque alpha
        private const val MAX_CIRCLE_ALPHA: Float = 255f

        // A linear interpolator for input progress.
        private val LINEAR_INTERPOLATOR = LinearInterpolator()
    }
}
