/*
 * Defines the abstract RAT tracker and the companion that builds the single live instance.
 * initialize wires a queue from SqlEventDatabase, a ten-thread executor and an HTTP client into a
 * backend, then wraps that backend in RealRatTracker, stores it in instance and returns it.
 * createEvent gives every event type a "rat." prefix, while location events use the fixed type
 * "loc" with the model under the key "loc".
 */
package com.valvilio.tech.mobile.analytics

import android.content.Context
import com.valvilio.tech.mobile.analytics.geo.data.LocationModel
import com.valvilio.tech.mobile.analytics.rat.RealRatTracker
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic

abstract class RatTracker(var eventDelivery: EventDelivery) : InternalTracker() {

    companion object {
        /**
         * Stays null until initialize runs, and each later call to initialize replaces it.
         */
        internal var instance: RatTracker? = null

        @JvmStatic
        fun createEvent(type: String, parameters: Map<String, Any>?): Event =
            Event("rat.$type", parameters)

        internal fun initialize(context: Context, config: RealRatTracker.RatConfig): RatTracker {
            val queue =
                SqlEventDatabase.create(context, "database_analytics")

            // Ten threads are shared by the backend for queue writes, payload delivery and
            // acknowledgement work.
            val executor = Executors.newFixedThreadPool(10)
            // A negative timeout leaves the HTTP client's default timeout in place
            val client =
                RatHttpClient.create(
                    config.url,
                    false,
                    -1
                )
            val backend = RatBackend.create(
                queue,
                executor,
                client,
                null,
                context
            )

            RatTracker.instance = RealRatTracker(context, config, backend)
            return RatTracker.instance as RatTracker
        }

        internal fun createLocationEvent(locationModel: LocationModel): Event =
            Event("loc", mapOf("loc" to locationModel))
    }

    abstract val guid: String
    abstract fun setTrackAdvertisingIdentifier(trackAdvertisingIdentifier: Boolean)
    abstract fun setTrackMnoParams(trackMnoParams: Boolean)
}
