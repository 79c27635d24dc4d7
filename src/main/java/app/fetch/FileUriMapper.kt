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
            // Drops the file scheme before building the File from the string.
            File((if (uri.scheme != null) uri.buildUpon().scheme(null).build() else uri).toString())
        } else {
            null
        }
    }
}
