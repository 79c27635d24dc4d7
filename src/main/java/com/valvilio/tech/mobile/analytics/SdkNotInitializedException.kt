package com.valvilio.tech.mobile.analytics

/**
 * Exception for when the SDK has not been initialized yet.
 */
class SdkNotInitializedException(message: String?) : RuntimeException(message)
