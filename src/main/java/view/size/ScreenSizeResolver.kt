/*
 * Resolves a square size whose sides equal the larger display dimension in pixels; for example,
 * 1080x2400 gives 2400x2400.
 */
package view.size

import android.content.Context
import kotlin.math.max

internal class ScreenSizeResolver(val context: Context) : SizeResolver {

    override fun equals(other: Any?) = this === other || other is ScreenSizeResolver && context == other.context

    override fun hashCode() = context.hashCode()

    override suspend fun resolveSize() = context.resources.displayMetrics.let {
        val pixels = Dimension.Pixels(max(it.widthPixels, it.heightPixels))
        Size(pixels, pixels)
    }

}
