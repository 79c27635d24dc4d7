package com.valvilio.tech.mobile.analytics

import kotlin.math.max
import kotlin.math.min

internal class RealSchedulingStrategy(private val delay: Int) : SchedulingStrategy() {

    companion object {

        /**
         * Event sent immediately.
         */
        val NO_DELAY = RealSchedulingStrategy(0)

        val DEFAULT = RealSchedulingStrategy(1)

        /**
         * Returns the delay of the given strategy, limited to the range 0..60.
         */
        fun clampDelay(strategy: SchedulingStrategy): Int {
            // For example, -5 gives 0, 90 gives 60 and 30 stays 30.
            return min(max(0, strategy.getDelay()), 60)
        }
    }

    override fun getDelay(): Int = delay
}
