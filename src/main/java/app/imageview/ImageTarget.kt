package app.imageview

import android.graphics.drawable.Drawable

/**
 * An interface for the target of an image request.
 *
 * This target can have the different image callbacks:
 * * [onLoadStarted] the request has started and a placeholder image should be set
 * * [onError] an error has occurred and an error image should be set
 * * [onSuccess] the request was successful and the data needs to be set to a view.
 */
interface ImageTarget {
    /**
     * Called before the result is known; the placeholder may be null, in which case the view is
     * cleared.
     */
    fun onLoadStarted(placeholder: Drawable?)

    fun onError(error: Drawable?)

    /**
     * Only success guarantees a non-null drawable.
     */
    fun onSuccess(result: Drawable)
}
