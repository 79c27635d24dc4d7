package cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options as RequestOptions

// Resource Uris get the current night-mode bits of the configuration appended to their key.
internal class UriCacheKeyer : CacheKeyer<Uri> {

    override fun getKey(data: Uri, options: RequestOptions): String {
        // Night-mode bits give light and dark variants of a resource separate keys; other Uris use
        // their string form.
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return "$data-${options.context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)}"
        }
        return data.toString()
    }
}
