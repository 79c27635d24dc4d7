package com.valvilio.shopping.common.network

import android.content.Context
import androidx.fragment.app.FragmentManager
import errors.ServiceException

/**
 * A server or network error as the screens show it: the [GMServerError] classification with the
 * title, message and dialog the callers ask for.
 */
class NetworkError(errorType: String?, errorDescription: String?, statusCode: Int) :
    GMServerError(errorType, errorDescription, statusCode) {

    fun getTitle(context: Context): String = getErrorTitle(context)

    fun getMessage(context: Context): String = getErrorMessage(context)

    fun show(context: Context?, fm: FragmentManager) = showError(context, fm)

    fun showDialog(context: Context?, fm: FragmentManager) = showError(context, fm)

    companion object {
        @JvmStatic
        fun fromException(ex: Exception): NetworkError =
            GMServerError.fromException(ex).let { NetworkError(it.errorType, it.errorDescription, it.statusCode) }

        @JvmStatic
        fun fromServiceException(ex: ServiceException): NetworkError =
            fromException(ex.cause as? Exception ?: ex)

        /**
         * Any error that is not an Exception is wrapped, so it is classified the same way.
         */
        @JvmStatic
        fun from(error: Throwable?): NetworkError = fromException(error as? Exception ?: Exception(error))
    }
}
