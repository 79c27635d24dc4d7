/*
 * Base exception that keeps the wrapped exception's message and cause, plus an SDK error code.
 */
package com.valvilio.authentication.sdk

abstract class AuthenticationException(originalException: Exception, private val idSdkErrorCode: String) :
    Exception(originalException.message, originalException) {

    open fun getIdSdkErrorCode(): String {
        return idSdkErrorCode
    }
}
