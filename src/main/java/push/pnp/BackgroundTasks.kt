/*
 * Runs Callable work on one shared background thread and delivers the outcome on the main thread.
 * It also reads trimmed strings from the app's manifest meta-data.
 */
package push.pnp

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

object BackgroundTasks {
    /**
     * One worker thread: tasks run one at a time, in submission order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun <T> runInBackground(
        backgroundTask: Callable<T>,
        onSuccess: Function1<T, Unit>,
        onError: ((Exception) -> Unit)?
    ): FutureTask<T> {
        // The FutureTask is returned so callers can cancel it. A task cancelled before it runs
        // posts neither callback.
        return FutureTask(backgroundTask).apply {
            val handler = Handler(Looper.getMainLooper())
            val runner = TaskResultRunner(this, onSuccess, handler, onError)
            executor.submit(runner)
        }
    }

    fun Context.readMetaDataString(key: String): String? {
        return try {
            // API 33 and later take the flags wrapper; older releases use the deprecated int
            // overload.
            val applicationInfo = if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getApplicationInfo(
                    packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            }
            // Trimming drops leading and trailing characters at or below a space, so " abc"
            // followed by a newline becomes "abc". A missing bundle or key yields null.
            applicationInfo.metaData?.getString(key)?.trim { it <= ' ' }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
