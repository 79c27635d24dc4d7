/*
 * Starts location updates using the accuracy and interval from its input data, then schedules its
 * own next run for a configured hour and minute, which forms a daily chain. The delay is the
 * minute gap from now to that time, pushed to the next day when the gap is zero or negative. An
 * exception before the enqueue step is logged and returns failure, so no next run is scheduled.
 */
package com.valvilio.tech.mobile.analytics.geo.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valvilio.tech.mobile.analytics.geo.data.GeoTime
import com.valvilio.tech.mobile.analytics.geo.data.minutesBetween
import com.valvilio.tech.mobile.analytics.geo.data.toGeoTime
import com.valvilio.tech.mobile.analytics.geo.utils.createStartWorkRequest
import com.valvilio.tech.mobile.analytics.rat.RatLogger
import unnamed.startLocationUpdates
import java.util.Date

internal class StartLocationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            // START location
            val accuracy = inputData.getInt("key_accuracy", 1)
            // Accuracy defaults to 1 and interval to 300 when the keys are missing from the input
            // data.
            val timeInterval = inputData.getInt("key_timeInterval", 300)
            startLocationUpdates(applicationContext, accuracy, timeInterval)

            // Re-schedule START Location work (next day at same time)
            val todayTime = toGeoTime(Date())
            // If the input data has no schedule, the next run targets 00:00.
            val atHours = inputData.getInt("key_work_at_hr", 0)
            val atMinutes = inputData.getInt("key_work_at_min", 0)
            val reScheduleAtTime = GeoTime(atHours.toUInt(), atMinutes.toUInt())
            var minutesForNextWork = minutesBetween(todayTime, reScheduleAtTime)
            // A gap of zero or less means the target time is now or already past today, so one day
            // of 1440 minutes is added. For example, a gap of -120 becomes 1320.
            if (minutesForNextWork <= 0) minutesForNextWork += 1440
            val startWorkRequest = createStartWorkRequest(
                minutesForNextWork,
                accuracy,
                timeInterval,
                reScheduleAtTime
            )

            // Enqueue the next run
            val workManager = WorkManager.getInstance(applicationContext)
            // With APPEND_OR_REPLACE, the new request is appended to a pending chain of the same
            // name. If the existing chain failed or was cancelled, a fresh chain is started
            // instead.
            workManager.enqueueUniqueWork(
                "rat_tracker_location_start",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                listOf(startWorkRequest)
            )
            Result.success()
        } catch (e: Exception) {
            RatLogger().errorWithCause(e.cause, e.message)
            Result.failure()
        }
    }
}
