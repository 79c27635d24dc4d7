package com.valvilio.tech.mobile.analytics

import android.content.Context
import java.util.concurrent.ExecutorService

/**
 * Stores RAT payloads and delivers them to the endpoint.
 */
internal abstract class RatBackend : EventDelivery {

    abstract fun addPayload(payload: String?)

    abstract fun cancelScheduledTask()

    abstract fun scheduleSingleDelivery(strategy: SchedulingStrategy)

    override fun deliver(payload: String) = addPayload(payload)

    override fun start() = scheduleSingleDelivery(RealSchedulingStrategy.NO_DELAY)

    override fun schedule(strategy: SchedulingStrategy) = scheduleSingleDelivery(strategy)

    companion object {
        fun create(
            queue: ClosableQueue<String>,
            executor: ExecutorService,
            client: RatHttpClient,
            strategy: SchedulingStrategy?,
            context: Context
        ): RatBackend = RealRatBackend(queue, executor, client, strategy, context)
    }
}
