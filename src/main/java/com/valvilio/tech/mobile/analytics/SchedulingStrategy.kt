package com.valvilio.tech.mobile.analytics

/**
 * How long deliveries of tracked events wait, in seconds.
 */
abstract class SchedulingStrategy {
    abstract fun getDelay(): Int
}
