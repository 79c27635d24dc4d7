/*
 * Runs callables on a shared single-thread executor and hands their outcome to the main looper,
 * reads boolean and string entries from the app's manifest metadata, and pulls fields from the
 * JSON stored under the _pnp_reserved payload key. submitTask wraps the callable in a FutureTask
 * that the executor runs inside runTaskAndPost, so the Future the caller gets back is the same one
 * that drives the callbacks. Both metadata readers choose the getApplicationInfo overload by SDK
 * level. They return false or null when the package lookup fails.
 */
package com.valvilio.tech.mobile.push

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.model.PnpReservedParam
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

object PushUtil {

    /**
     * With a single thread, submitted tasks run one at a time in submission order; the field is an
     * internal var, so it can be replaced within the module.
     */
    internal var executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun <T> submitTask(
        backgroundTask: Callable<T>,
        onSuccess: ((T) -> Unit)?,
        onError: ((Exception) -> Unit)?,
        task: FutureTask<T> = FutureTask(backgroundTask),
        handler: Handler = Handler(Looper.getMainLooper())
    ): Future<T> {
        // The executor runs runTaskAndPost rather than the task directly, and the caller receives
        // the task itself; cancelling it before it runs makes run a no-op, and get then throws a
        // CancellationException that is caught below.
        executor.submit { runTaskAndPost(task, onSuccess, handler, onError) }
        return task
    }

    private fun <T> runTaskAndPost(
        task: FutureTask<T>,
        onSuccess: ((T) -> Unit)?,
        handler: Handler,
        onError: ((Exception) -> Unit)?
    ) {
        try {
            task.run()
            // run has already finished, so get returns at once; if the callable threw, get throws
            // an ExecutionException wrapping the cause, and that wrapper is what onError receives.
            val result = task.get()
            // Cancellation is checked only when the result is posted, so cancelling after this
            // point does not stop a callback that is already queued.
            if (onSuccess != null && !task.isCancelled) {
                handler.post { onSuccess.invoke(result) }
            }
        } catch (exception: Exception) {
            if (onError != null && !task.isCancelled) {
                handler.post { onError.invoke(exception) }
            }
        }
    }

    internal fun getMetaDataBoolean(context: Context, key: String): Boolean {
        return try {
            val metaData: Bundle? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    ).metaData
                } else {
                    context.packageManager.getApplicationInfo(
                        context.packageName, PackageManager.GET_META_DATA
                    ).metaData
                }
            // A missing bundle, a missing key or a non-boolean value all give false.
            metaData?.getBoolean(key, false) ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    internal fun getMetaDataString(context: Context, key: String): String? {
        return try {
            val metaData: Bundle? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    ).metaData
                } else {
                    context.packageManager.getApplicationInfo(
                        context.packageName, PackageManager.GET_META_DATA
                    ).metaData
                }
            // Trims leading and trailing characters at or below a space, so " abc\n" becomes
            // "abc"; a missing key gives null.
            metaData?.getString(key)?.trim { it <= ' ' }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    internal fun getPushType(payloadData: Map<String, String>): String? {
        val rawContent = payloadData["_pnp_reserved"]
        // An absent entry or an empty object, compared ignoring case, gives null without parsing;
        // malformed JSON makes Gson throw, and the exception reaches the caller.
        return if (rawContent != null && !rawContent.equals("{}", true)) {
            Gson().fromJson(rawContent, PnpReservedParam::class.java).pushType
        } else {
            null
        }
    }

    /**
     * Uses the same checks as getPushType but parses the JSON again to read a different field.
     */
    internal fun getRequestId(payloadData: Map<String, String>): String? {
        val rawContent = payloadData["_pnp_reserved"]
        return if (rawContent != null && !rawContent.equals("{}", true)) {
            Gson().fromJson(rawContent, PnpReservedParam::class.java).requestId
        } else {
            null
        }
    }
}
