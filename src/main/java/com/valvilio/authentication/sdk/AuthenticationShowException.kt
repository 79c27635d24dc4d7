/*
 * Another concrete AuthenticationException, the same in shape, returning its own stored error
 * code.
 */
package com.valvilio.authentication.sdk

class AuthenticationShowException(originalException: Exception, private val idSdkErrorCode: String) :
    AuthenticationException(originalException, idSdkErrorCode) {
    override fun getIdSdkErrorCode(): String = idSdkErrorCode
}
