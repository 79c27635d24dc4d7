package com.valvilio.tech.mobile.analytics.geo.workers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.location.LocationServices
import com.valvilio.tech.mobile.analytics.geo.receiver.LocationBroadcastReceiver
import app.location2.GeoTime
import rat.analytics.RatLogger
import app.util2.LocationWorkScheduler
import timeutil.getCurrentDate
import timeutil.minutesUntil
import tracking.RatTracker
import java.util.Date

internal class StopLocationWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            //STOP location
            val intent = Intent(applicationContext, LocationBroadcastReceiver::class.java).apply {
                action = "com.valvilio.tech.mobile.analytics.geo.action.PROCESS_UPDATES"
            }
            val pendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            LocationServices.getFusedLocationProviderClient(applicationContext)
                .removeLocationUpdates(pendingIntent)

            // Re-schedule STOP location work (next day at the same time)
            val todayTime = Date().getCurrentDate()
            val atHours = inputData.getInt("key_work_at_hr", 23)
            val atMinutes = inputData.getInt("key_work_at_min", 0)
            val reScheduleAtTime = GeoTime(atHours.toUInt(), atMinutes.toUInt())
            var minutesForNextWork = todayTime.minutesUntil(reScheduleAtTime)
            if (minutesForNextWork <= 0) minutesForNextWork += 1440
            val stopLocationEvent =
                LocationWorkScheduler.stopLocationWork(minutesForNextWork, reScheduleAtTime)

            // Track event
            val tracker = RatTracker.getInstance(applicationContext)
            tracker.track(
                "rat_tracker_location_stop",
                listOf(stopLocationEvent)
            )
            Result.success()
        } catch (e: Exception) {
            RatLogger().logError(e.cause, e.message)
            Result.failure()
        }
    }
}
