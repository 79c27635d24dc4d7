/*
 * Receives fused-location broadcasts and turns each delivered location into a tracked analytics
 * event. Events are emitted only when the broadcast's action equals the process-updates action,
 * which StopLocationWorker also sets on the intent it uses to remove updates.
 */
package com.valvilio.tech.mobile.analytics.geo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationResult
import com.valvilio.tech.mobile.analytics.Event
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.valvilio.tech.mobile.analytics.geo.data.LocationModel

internal class LocationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        if (action != null) {
            // The bytes extra is tried first and decoded with the LocationResult creator. If it is
            // absent, the parcelable extra is read instead.
            val result: LocationResult? = if (intent != null &&
                (intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT") ||
                    intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES"))
            ) {
                intent.getByteArrayExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES")
                    ?.let { SafeParcelableSerializer.deserializeFromBytes(it, LocationResult.CREATOR) }
                    ?: intent.getParcelableExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT")
            } else null
            val locations = result?.locations
            // Any other action, or a broadcast without a result, produces no events. map is used
            // only for its side effect: one event per location, in delivery order.
            locations?.takeIf { action == "com.valvilio.tech.mobile.analytics.geo.action.PROCESS_UPDATES" }?.let { list ->
                list.map { loc ->
                    val locationModel = LocationModel.fromLocation(loc, false, null)
                    Event("loc", mapOf("loc" to locationModel)).track()
                }
            }
        }
    }
}
