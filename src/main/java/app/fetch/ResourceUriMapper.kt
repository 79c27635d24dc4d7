package app.fetch

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import request.RequestOptions

internal class ResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(
        data: Uri,
        options: RequestOptions,
    ): Uri? {
        val uri = data
        if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null

        val authority = uri.authority?.takeUnless(String::isBlank) ?: return null
        if (uri.pathSegments.size != 2) return null

        val res = options.context.packageManager.getResourcesForApplication(authority)
        val resType = uri.pathSegments[0]
        val resName = uri.pathSegments[1]

        @Suppress("DiscouragedApi")
        val resId = res.getIdentifier(resName, resType, authority)

        // An unknown name throws IllegalStateException instead of returning null.
        check(resId != 0) { "Invalid android.resource URI: $uri" }

        return "android.resource://$authority/$resId".toUri()
    }
}
