/*
 * A concrete AuthenticationException whose getter returns the same error code it was built with.
 */
package com.valvilio.authentication.sdk

class AuthenticationLogException(originalException: Exception, private val idSdkErrorCode: String) :
    AuthenticationException(originalException, idSdkErrorCode) {
    override fun getIdSdkErrorCode(): String = idSdkErrorCode
}
