package app.imageview

import android.view.View

/**
 * A [ImageTarget] that manages a view.
 */
interface ViewImageTarget<out T : View> : ImageTarget {

    /**
     * The wrapped view.
     */
    val view: T
}
