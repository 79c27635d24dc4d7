package com.valvilio.tech.mobile.analytics

/**
 * Exception for when the tracker has not been initialized yet.
 */
class TrackerNotInitializedException : RuntimeException()
