/*
 * Shows placeholder, error and success drawables in an ImageView and starts or stops any
 * Animatable drawable to match the lifecycle it observes. Lifecycle callbacks set isStarted, and
 * each drawable change reapplies that state. Equality depends only on the wrapped view.
 */
package app.imageview

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.transition.Target
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A [ImageTarget] implementation for [ImageView]s that can manage their [Animatable]s.
 */
class ImageViewTarget(
    override val view: ImageView
) : ViewImageTarget<ImageView>, Target, DefaultLifecycleObserver {

    /**
     * Stays false until onStart, so drawables set before then are not animated.
     */
    private var isStarted = false

    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }

    override val drawable: Drawable? get() = view.drawable

    override fun onError(error: Drawable?) = updateDrawable(error)

    override fun onLoadStarted(placeholder: Drawable?) = updateDrawable(placeholder)

    override fun onSuccess(result: Drawable) = updateDrawable(result)

    override fun equals(other: Any?) = this === other || other is ImageViewTarget && view == other.view

    override fun hashCode() = view.hashCode()

    /**
     * The outgoing Animatable is stopped before the swap, so it does not keep running after it is
     * replaced.
     */
    private fun updateDrawable(drawable: Drawable?) {
        (view.drawable as? Animatable)?.stop()
        view.setImageDrawable(drawable)
        updateAnimation()
    }

    private fun updateAnimation() {
        val drawable = view.drawable
        // A null drawable or a static drawable has no animation to manage.
        if (drawable !is Animatable) return

        if (isStarted) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }
}
