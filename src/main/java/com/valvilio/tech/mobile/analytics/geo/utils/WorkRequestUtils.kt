package com.valvilio.tech.mobile.analytics.geo.utils

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.valvilio.tech.mobile.analytics.geo.data.GeoTime
import com.valvilio.tech.mobile.analytics.geo.workers.StartLocationWorker
import com.valvilio.tech.mobile.analytics.geo.workers.StopLocationWorker
import java.util.concurrent.TimeUnit

/**
 * dueTimeDiff is in minutes, and 0 means no added delay. The start and stop tags differ, so either
 * set can be cancelled or queried on its own.
 */
internal inline fun createStartWorkRequest(
    dueTimeDiff: Long,
    accuracy: Int,
    timeInterval: Int,
    startTime: GeoTime
) = OneTimeWorkRequestBuilder<StartLocationWorker>()
    .setInitialDelay(dueTimeDiff, TimeUnit.MINUTES)
    .setInputData(
        workDataOf(
            "key_accuracy" to accuracy,
            "key_timeInterval" to timeInterval,
            "key_work_at_hr" to startTime.hrs.toInt(),
            "key_work_at_min" to startTime.min.toInt()
        )
    )
    .addTag("rat_tracker_location_start")
    .build()

/**
 * Uses the same hour and minute keys as the start request but carries no accuracy or interval.
 */
internal inline fun createStopWorkRequest(dueTimeDiff: Long, stopTime: GeoTime) =
    OneTimeWorkRequestBuilder<StopLocationWorker>()
        .setInitialDelay(dueTimeDiff, TimeUnit.MINUTES)
        .setInputData(
            workDataOf(
                "key_work_at_hr" to stopTime.hrs.toInt(),
                "key_work_at_min" to stopTime.min.toInt()
            )
        )
        .addTag("rat_tracker_location_stop")
        .build()
