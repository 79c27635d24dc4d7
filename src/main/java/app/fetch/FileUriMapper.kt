package app.fetch

import android.content.ContentResolver
import android.net.Uri
import request.RequestOptions
import util.UriUtils
import java.io.File

/**
 * Maps `file` URIs and scheme-less absolute paths to a [File].
 *
 * Returns null for Android resource URIs and for any other URI.
 */
internal class FileUriMapper : Mapper<Uri, File> {
    override fun map(
        data: Uri,
        options: RequestOptions,
    ): File? {
        val uri = data
        if (UriUtils.isAndroidResourceUri(uri)) return null
        // Only scheme-less URIs and the file scheme get past this check.
        if (uri.scheme != null && uri.scheme != ContentResolver.SCHEME_FILE) return null

        // Needs an absolute path with at least one segment, so a bare "/" gives null.
        return if (uri.path.orEmpty().startsWith('/') && uri.pathSegments.firstOrNull() != null) {
            // Uses the decoded path for file URIs and the string for scheme-less ones.
            File(if (uri.scheme != null) uri.path!! else uri.toString())
        } else {
            null
        }
    }
}
