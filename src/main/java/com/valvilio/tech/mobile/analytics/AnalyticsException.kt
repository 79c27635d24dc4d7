package com.valvilio.tech.mobile.analytics

/**
 * An Exception from the analytics SDK.
 */
class AnalyticsException : RuntimeException()
