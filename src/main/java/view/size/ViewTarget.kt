/*
 * Derives a view's pixel size from its layout params, its measured size and its padding; a null
 * result means the view can't be measured yet.
 */
package view.size

import android.view.View
import android.view.ViewGroup

/**
 * A [SizeResolver] tied to a [View].
 */
interface ViewTarget<out T : View> : SizeResolver {

    val view: T

    object ViewSizeUtils {

        @JvmStatic
        fun resolveDimension(
            paramSize: Int, viewSize: Int, padding: Int
        ): Dimension? {
            // Example: a param of 300 with padding 20 gives Pixels(280); MATCH_PARENT is negative,
            // so it falls through to the measured size, and 500 minus 20 gives 480; zero or less
            // on both yields null.
            return when {
                paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                paramSize - padding > 0 -> Dimension.Pixels(paramSize - padding)
                viewSize - padding > 0 -> Dimension.Pixels(viewSize - padding)
                else -> null
            }
        }

        @JvmStatic
        fun resolveViewSize(
            target: ViewSizeResolver<*>
        ): Size? {
            val view = target.view
            val params = view.layoutParams

            // Missing params count as MATCH_PARENT, so the measured width decides.
            val paramWidth = params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewWidth = view.width

            // Returns null as soon as either side is unresolved.
            val width = resolveDimension(paramWidth, viewWidth, view.paddingLeft + view.paddingRight) ?: return null
            val paramHeight = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewHeight = view.height
            val height = resolveDimension(paramHeight, viewHeight, view.paddingTop + view.paddingBottom) ?: return null

            return Size(width, height)
        }
    }

}
