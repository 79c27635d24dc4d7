/*
 * A plain exception with only a message, without cause or error code.
 */
package com.valvilio.authentication.sdk

class SdkUsageException(message: String) : Exception(message)
