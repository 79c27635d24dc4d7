package push.pnp

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import com.valvilio.tech.mobile.push.RichPushNotification
import imaging.BitmapHunter
import imaging.CacheStats
import imaging.Dispatcher
import imaging.Generation
import imaging.ImageDownloader
import imaging.ImageExecutorService
import imaging.ImageLoader
import imaging.ImageUtils
import imaging.MemoryCache
import imaging.Request
import imaging.RequestCreator
import netutil.Durations
import network.HttpClient
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.PriorityBlockingQueue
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
        val clientBuilder = HttpClient.ClientBuilder().apply {
            connectTimeout(duration.toLong(), unit)
            readTimeout = Durations.toMillis(duration.toLong(), unit)
            writeTimeout(30L, unit)
        }
        val okHttpClient = HttpClient(clientBuilder)

        val context = richPushNotification.b
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = context.applicationContext

        val imageDownloader = ImageDownloader(okHttpClient)
        val memoryCache = MemoryCache(applicationContext)
        // Every call builds a fresh client, cache and three-thread pool, so nothing is shared
        // between calls.
        val executor = ImageExecutorService(
            3, 3, 0L, TimeUnit.MILLISECONDS, PriorityBlockingQueue(),
            ImageUtils.WorkerThreadFactory()
        )
        val stats = CacheStats(memoryCache)
        val dispatcher = Dispatcher(
            applicationContext, executor, ImageLoader.mainHandler, imageDownloader,
            memoryCache, stats
        )
        val imageLoader = ImageLoader(applicationContext, dispatcher, memoryCache, stats)

        // A null path yields a null result further down, while a blank path throws.
        val creator = if (path == null) {
            RequestCreator(imageLoader, null)
        } else {
            if (path.trim { it <= ' ' }.isEmpty()) {
                throw IllegalArgumentException("Path must not be empty.")
            }
            RequestCreator(imageLoader, Uri.parse(path))
        }

        return creator.run {
            System.nanoTime()
            // Thrown because fetch() blocks.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                throw IllegalStateException("Method call should not happen from the main thread.")
            }

            val requestBuilder = builder
            if (requestBuilder.uri == null) {
                return null
            }
            RequestCreator.executions.getAndIncrement()

            // Missing priority defaults to NORMAL.
            if (requestBuilder.priority == null) {
                requestBuilder.priority = ImageLoader.Priority.NORMAL
            }
            val uri = requestBuilder.uri
            val request = Request(
                uri, 0, 0, requestBuilder.priority
            )

            // Request key: the uri, then the resize dimensions when set
            val clientId = StringBuilder()
            // Key is the URI string then a newline; resize dimensions are always 0x0 here.
            if (uri != null) {
                uri.toString().let {
                    clientId.ensureCapacity(it.length + 50)
                    clientId.append(it)
                }
            } else {
                clientId.ensureCapacity(50)
                clientId.append(0)
            }
            clientId.append('\n')

            if (request.hasImage()) {
                clientId.append("resize:").append(0).append('x')
                    .append(0).append('\n')
            }

            val action = Generation(loader, null, request, clientId.toString())

            return BitmapHunter.forRequest(
                loader, loader.dispatcher, loader.cache, loader.stats, action
            ).fetch()
        }
    }
}
