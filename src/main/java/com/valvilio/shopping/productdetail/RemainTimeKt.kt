/*
 * Splits the time left before a due timestamp into a RemainTime by taking whole days, then hours,
 * minutes and seconds from each remainder; for example, 90,061,000 ms gives 1 day, 1 hour, 1
 * minute and 1 second.
 */
@file:JvmName("RemainTimeKt")

package com.valvilio.shopping.productdetail

import android.text.format.DateUtils

internal fun computeRemainTime(dueTimeStamp: Long, current: Long): RemainTime {
    // A due time at or before now clamps to 0, so every field is 0 and never negative.
    val distance = if (dueTimeStamp <= current) 0L else dueTimeStamp - current
    val remDays = distance / DateUtils.DAY_IN_MILLIS
    val remHours = (distance % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS
    val remMin = (distance % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS
    val remSec = (distance % DateUtils.MINUTE_IN_MILLIS).let {
        it / DateUtils.SECOND_IN_MILLIS
    }
    return RemainTime(
        days = remDays.toInt(),
        hours = remHours.toInt(),
        minutes = remMin.toInt(),
        seconds = remSec.toInt(),
    )
}
