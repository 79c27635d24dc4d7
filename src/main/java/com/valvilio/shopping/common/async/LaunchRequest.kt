package com.valvilio.shopping.common.async

import com.valvilio.shopping.common.network.GMServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs [request] in this scope through [BaseAsyncRequest]: [onSuccess] gets its result and
 * [onError] the server error it failed with; both run on the IO dispatcher.
 */
fun <T> CoroutineScope.launchRequest(
    request: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (GMServerError) -> Unit = {}
): Job = BaseAsyncRequest(this).performRequest(request, onSuccess, onError)
