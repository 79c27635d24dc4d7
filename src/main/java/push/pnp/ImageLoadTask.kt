package push.pnp

import android.graphics.Bitmap
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.valvilio.tech.mobile.push.RichPushNotification
import okhttp3.OkHttpClient
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Loads an image synchronously from the given path.
 *
 * @property richPushNotification RichPushNotification providing the context
 * @property path                 image path or URL
 */
internal class ImageLoadTask(
    private val richPushNotification: RichPushNotification,
    private val path: String?
) : Callable<Bitmap?> {
    /**
     * Blocks until the image is fetched; must run off the main thread.
     */
    @Throws(IOException::class)
    override fun call(): Bitmap? {
        // Connect and read timeouts are 10 seconds; write is 30 seconds.
        val duration = 10
        val unit = TimeUnit.SECONDS
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(duration.toLong(), unit)
            .readTimeout(duration.toLong(), unit)
            .writeTimeout(30L, unit)
            .build()

        val context = richPushNotification.context
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = context.applicationContext

        // Every call builds a fresh loader, so nothing is shared between calls. A null path
        // yields a null result, a blank path throws, and get() throws on the main thread.
        val imageLoader = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(okHttpClient))
            .build()
        try {
            return imageLoader.load(path).get()
        } finally {
            imageLoader.shutdown()
        }
    }
}
