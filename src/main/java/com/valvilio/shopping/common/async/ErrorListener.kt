/*
 * Callback contract for the exception that ended an asynchronous request.
 */
package com.valvilio.shopping.common.async

interface ErrorListener {
    fun onError(error: Exception)
}
