/*
 * Turns an integer resource ID into an android.resource URI under the request context's own
 * package, after checking that the ID names a resource.
 */
package app.fetch

import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import request.RequestOptions

internal class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(
        data: Int,
        options: RequestOptions,
    ): Uri? {
        val context = options.context
        try {
            // Ensure the resource exists.
            context.resources.getResourceEntryName(data) ?: return null
        } catch (e: Resources.NotFoundException) {
            // An unknown ID yields null rather than a URI that cannot resolve.
            return null
        }
        return "android.resource://${context.packageName}/$data".toUri()
    }
}
