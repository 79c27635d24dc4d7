package backend

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.util.Base64
import kotlin.coroutines.Continuation

/**
 * Stands in for the download of an item's picture that find similar sends to the image search
 * (`app.search.media.ImageDownloader`): the picture host is not here, and the app reads pictures over
 * HTTPS alone. It hands on, base64 as the downloader does, the picture the stand-in's catalog has at
 * that address (Catalog.picture). A test names it in its `@Config(shadows = ...)`.
 */
@Implements(className = "app.search.media.ImageDownloader")
class PictureDownload {
    @RealObject
    private lateinit var downloader: Any

    @Implementation
    fun download(continuation: Continuation<String?>): Any? {
        val url = downloader.javaClass.getDeclaredField("url").apply { isAccessible = true }.get(downloader) as String
        return Base64.getEncoder().encodeToString(Catalog.load().picture(url))
    }
}
