package app.util2

import K5.L1_2
import androidx.work.workDataOf
import app.location2.GeoTime
import c3.l_2
import com.google.android.gms.internal.measurement.zzng
import com.valvilio.tech.mobile.analytics.geo.workers.StartLocationWorker
import com.valvilio.tech.mobile.analytics.geo.workers.StopLocationWorker

/**
 * Each companion helper is static so Java callers can use it without an instance; zza only
 * forwards to the measurement call.
 */
class LocationWorkScheduler : L1_2 {

    override fun zza(): Any = zzng.zzr()

    companion object {

        @JvmStatic
        fun startLocationWork(
            periodicDelayInMinute: Long,
            accuracy: Int,
            timeInterval: Int,
            startTime: GeoTime
        ): l_2 {

            // Start and stop workers both read the hour and minute under the same keys, so those
            // key strings must stay equal across the two requests.
            val startLocationWorkInput = workDataOf(
                "key_accuracy" to accuracy,
                "key_timeInterval" to timeInterval,
                "key_work_at_hr" to startTime.hours,
                "key_work_at_min" to startTime.minutes,
            )

            // The tag lets the start request be found or cancelled on its own, apart from the stop
            // request.
            return l_2.a_2(StartLocationWorker::class.java)
                .e(periodicDelayInMinute)
                .apply { b.e = startLocationWorkInput }
                .a("rat_tracker_location_start")
                .b()
        }

        @JvmStatic
        fun stopLocationWork(periodicDelayInMinute: Long, stopTime: GeoTime): l_2 {

            val stopLocationWorkInput = workDataOf(
                "key_work_at_hr" to stopTime.hours,
                "key_work_at_min" to stopTime.minutes
            )

            // A separate tag keeps cancelling the stop work from also cancelling the start work.
            return l_2.a_2(StopLocationWorker::class.java)
                .e(periodicDelayInMinute)
                .apply { b.e = stopLocationWorkInput }
                .a("rat_tracker_location_stop")
                .b()
        }
    }
}
