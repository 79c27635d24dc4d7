/*
 * Stops location updates that were registered through a broadcast PendingIntent aimed at
 * LocationBroadcastReceiver, then schedules its own next run for a configured time. It is the
 * daily stop counterpart to StartLocationWorker. It uses the same minute-gap rule with a one-day
 * wrap, under a unique work name separate from the start chain. Any exception is logged and
 * returns failure.
 */
package com.valvilio.tech.mobile.analytics.geo.workers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.location.LocationServices
import com.valvilio.tech.mobile.analytics.geo.receiver.LocationBroadcastReceiver
import com.valvilio.tech.mobile.analytics.geo.data.GeoTime
import com.valvilio.tech.mobile.analytics.geo.data.minutesBetween
import com.valvilio.tech.mobile.analytics.geo.data.toGeoTime
import com.valvilio.tech.mobile.analytics.geo.utils.createStopWorkRequest
import com.valvilio.tech.mobile.analytics.rat.RatLogger
import java.util.Date

internal class StopLocationWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            //STOP location
            val intent = Intent(applicationContext, LocationBroadcastReceiver::class.java).apply {
                // Removal only matches a registration whose PendingIntent has the same request
                // code (0) and an intent equal in action and component. Extras are ignored in that
                // comparison.
                action = "com.valvilio.tech.mobile.analytics.geo.action.PROCESS_UPDATES"
            }
            val pendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            // The returned task is not awaited. Rescheduling goes ahead whether or not removal
            // succeeds, and the task's own failures are not caught here.
            LocationServices.getFusedLocationProviderClient(applicationContext)
                .removeLocationUpdates(pendingIntent)

            // Re-schedule STOP location work (next day at the same time)
            val todayTime = toGeoTime(Date())
            // If the input data has no schedule, the next stop targets 23:00.
            val atHours = inputData.getInt("key_work_at_hr", 23)
            val atMinutes = inputData.getInt("key_work_at_min", 0)
            val reScheduleAtTime = GeoTime(atHours.toUInt(), atMinutes.toUInt())
            var minutesForNextWork = minutesBetween(todayTime, reScheduleAtTime)
            // For example, running at 23:00 with a 23:00 target gives a gap of 0, which becomes
            // 1440: exactly one day later.
            if (minutesForNextWork <= 0) minutesForNextWork += 1440
            val stopWorkRequest =
                createStopWorkRequest(minutesForNextWork, reScheduleAtTime)

            // Enqueue the next run
            val workManager = WorkManager.getInstance(applicationContext)
            // This chain uses its own unique name, so it is appended to independently of the start
            // chain.
            workManager.enqueueUniqueWork(
                "rat_tracker_location_stop",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                listOf(stopWorkRequest)
            )
            Result.success()
        } catch (e: Exception) {
            RatLogger().errorWithCause(e.cause, e.message)
            Result.failure()
        }
    }
}
