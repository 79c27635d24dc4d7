package com.valvilio.shopping.common.async

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs work on the IO dispatcher inside the given context (a view model's scope) and hands the
 * result to onResult on the main thread; cancelling the context's job drops both.
 */
class AsyncHelper(private val context: CoroutineContext) {

    fun <T> request(onBackground: suspend () -> T, onResult: (T) -> Unit): Job =
        CoroutineScope(context).launch {
            val result = withContext(Dispatchers.IO) { onBackground() }
            withContext(Dispatchers.Main) { onResult(result) }
        }
}
