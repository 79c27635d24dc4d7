/*
 * Error half of the callback pair that turns the push history request into a suspend call: it logs
 * the failure and resumes the waiting coroutine by throwing it.
 */
package com.valvilio.shopping.notification

import android.util.Log
import com.valvilio.tech.mobile.push.model.HistoryData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class HistoryErrorCallback(
    private val cont: CancellableContinuation<List<HistoryData>>
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        Log.e(PushNotificationManager.tag, "getHistoryData: ", exception)
        cont.resumeWithException(exception)
    }
}
