/*
 * Success half of the history callback pair: it resumes the waiting coroutine with a typed list of
 * history entries.
 */
package com.valvilio.shopping.notification

import android.util.Log
import com.valvilio.tech.mobile.push.model.HistoryData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class HistoryResultCallback(
    private val cont: CancellableContinuation<List<HistoryData>>
) : (List<*>?) -> Unit {

    override fun invoke(result: List<*>?) {
        Log.d(PushNotificationManager.tag, "getHistoryData: success ${result?.size}")
        // Non-HistoryData entries are dropped silently, so [a, "x", b] resumes with [a, b]; only a
        // null result fails.
        val validList = result?.mapNotNull { it as? HistoryData }
        if (validList != null) {
            cont.resume(validList)
        } else {
            cont.resumeWithException(Exception("invalid result"))
        }
    }
}
