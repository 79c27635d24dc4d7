package com.valvilio.shopping.common

import com.valvilio.shopping.common.async.AsyncHelper

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Extended base view model that also acts as a coroutine scope
 * @property scope CompletableJob - job for viewModel, cancelled when the viewModel is cleared
 * @property coroutineContext
 */
open class BaseViewModel : BaseContentViewModel(), CoroutineScope {

    /**
     * One job per view model, so cancelling it stops every coroutine started in this scope.
     */
    private var scope: CompletableJob = SupervisorJob(null)
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Default

    override fun onCleared() {
        super.onCleared()
        // Cancels outstanding work once the view model is cleared so it cannot update a finished
        // screen.
        scope.cancel()
    }

    fun createAsyncHelper() = AsyncHelper(
        context = this.coroutineContext
    )
}
