package com.valvilio.tech.mobile.analytics

/**
 * An Exception from the analytics SDK.
 */
class AnalyticsException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
