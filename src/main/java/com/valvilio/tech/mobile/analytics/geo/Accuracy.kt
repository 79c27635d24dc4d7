package com.valvilio.tech.mobile.analytics.geo

import com.google.android.gms.location.LocationRequest

/**
 * toPriority matches on these numbers rather than ordinals. HIGH and any unknown value share its
 * else branch.
 */
enum class Accuracy(val value: Int) {
    HIGH(1),
    BALANCED(2),
    LOW(3),
    NO_POWER(4)
}

/** Maps an [Accuracy] value to the matching location request priority, defaulting to high accuracy. */
fun toPriority(value: Int): Int = when (value) {
    Accuracy.BALANCED.value -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    Accuracy.LOW.value -> LocationRequest.PRIORITY_LOW_POWER
    Accuracy.NO_POWER.value -> LocationRequest.PRIORITY_NO_POWER
    else -> LocationRequest.PRIORITY_HIGH_ACCURACY
}
