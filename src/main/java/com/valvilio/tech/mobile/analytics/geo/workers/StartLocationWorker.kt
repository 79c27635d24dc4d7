package com.valvilio.tech.mobile.analytics.geo.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.location2.GeoTime
import rat.analytics.RatLogger
import app.util2.LocationWorkScheduler
import startLocationUpdates
import timeutil.getCurrentDate
import timeutil.minutesUntil
import tracking.RatTracker
import java.util.Date

internal class StartLocationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            // START location
            val accuracy = inputData.getInt("key_accuracy", 1)
            val timeInterval = inputData.getInt("key_timeInterval", 300)
            startLocationUpdates(applicationContext, accuracy, timeInterval)

            // Re-schedule START Location work (next day at same time)
            val todayTime = Date().getCurrentDate()
            val atHours = inputData.getInt("key_work_at_hr", 0)
            val atMinutes = inputData.getInt("key_work_at_min", 0)
            val reScheduleAtTime = GeoTime(atHours.toUInt(), atMinutes.toUInt())
            var minutesForNextWork = todayTime.minutesUntil(reScheduleAtTime)
            if (minutesForNextWork <= 0) minutesForNextWork += 1440
            val startLocationEvent = LocationWorkScheduler.startLocationWork(
                minutesForNextWork,
                accuracy,
                timeInterval,
                reScheduleAtTime
            )

            // Track event
            val tracker = RatTracker.getInstance(applicationContext)
            tracker.track(
                "rat_tracker_location_start",
                listOf(startLocationEvent)
            )
            Result.success()
        } catch (e: Exception) {
            RatLogger().logError(e.cause, e.message)
            Result.failure()
        }
    }
}
