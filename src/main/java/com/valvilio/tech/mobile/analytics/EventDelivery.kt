package com.valvilio.tech.mobile.analytics

/**
 * Delivers tracked events.
 */
@Suppress("TooManyFunctions")
interface EventDelivery {
    /**
     * Executes a delivery using the specified payload.
     *
     * @param payload a request body to be sent to the tracker backend.
     */
    fun deliver(payload: String)

    /**
     * Start working, if not started already.
     */
    fun start()

    /**
     * Schedules deliveries using the given strategy.
     */
    fun schedule(strategy: SchedulingStrategy)

    /**
     * Configure this emitter to adopt a different strategy for deliveries.
     *
     * @param strategy The new configuration to use.
     */
    var schedulingStrategy: SchedulingStrategy
}
