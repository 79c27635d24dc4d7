/*
 * Parses any string into a Uri with no validation, so it never returns null.
 */
package app.fetch

import android.net.Uri
import androidx.core.net.toUri
import request.RequestOptions

internal class StringUriMapper : Mapper<String, Uri> {
    override fun map(
        data: String,
        options: RequestOptions,
    ): Uri {
        return data.toUri()
    }
}
