/*
 * Builds one-time WorkManager requests that run StartLocationWorker or StopLocationWorker after a
 * delay given in minutes. Each request carries the target hour and minute from a GeoTime as input
 * data, and the start request also passes accuracy and time interval. The caller enqueues the
 * returned request. Each kind gets its own tag, so start and stop work can be looked up or
 * cancelled separately.
 */
package app.util2

import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.location2.GeoTime
import com.valvilio.tech.mobile.analytics.geo.workers.StartLocationWorker
import com.valvilio.tech.mobile.analytics.geo.workers.StopLocationWorker
import java.util.concurrent.TimeUnit

/**
 * Each companion helper is static so Java callers can use it without an instance.
 */
class LocationWorkScheduler {

    companion object {

        @JvmStatic
        fun startLocationWork(
            periodicDelayInMinute: Long,
            accuracy: Int,
            timeInterval: Int,
            startTime: GeoTime
        ): OneTimeWorkRequest {

            // Hour and minute are converted with toInt, so the worker reads Int values under these
            // keys; 7:30 becomes key_work_at_hr 7 and key_work_at_min 30.
            val startLocationWorkInput = workDataOf(
                "key_accuracy" to accuracy,
                "key_timeInterval" to timeInterval,
                "key_work_at_hr" to startTime.hrs.toInt(),
                "key_work_at_min" to startTime.min.toInt(),
            )

            return OneTimeWorkRequest.Builder(StartLocationWorker::class.java)
                .setInitialDelay(periodicDelayInMinute, TimeUnit.MINUTES)
                .setInputData(startLocationWorkInput)
                .addTag("rat_tracker_location_start")
                .build()
        }

        @JvmStatic
        fun stopLocationWork(periodicDelayInMinute: Long, stopTime: GeoTime): OneTimeWorkRequest {

            // Stop work reuses the hour and minute keys but sends no accuracy or interval.
            val stopLocationWorkInput = workDataOf(
                "key_work_at_hr" to stopTime.hrs.toInt(),
                "key_work_at_min" to stopTime.min.toInt()
            )

            return OneTimeWorkRequest.Builder(StopLocationWorker::class.java)
                .setInitialDelay(periodicDelayInMinute, TimeUnit.MINUTES)
                .setInputData(stopLocationWorkInput)
                .addTag("rat_tracker_location_stop")
                .build()
        }
    }
}
