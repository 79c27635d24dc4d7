package com.valvilio.shopping.common.async

/**
 * [AbstractFuture] that is completed through the [ResponseListener] and [ErrorListener] callbacks.
 */
open class AsyncRequestFuture<T> : AbstractFuture<T>(), ResponseListener<T>, ErrorListener {

    /**
     * Each callback completes the future, with the response as its value.
     */
    override fun onResponse(result: T) {
        this.set(result)
    }

    /**
     * The error becomes the future's failure.
     */
    override fun onError(error: Exception) {
        this.setException(error)
    }

}
