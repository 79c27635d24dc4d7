package com.valvilio.tech.mobile.analytics

import android.content.Context

/**
 * Creates a [Tracker]; factories are listed in the "analytics.properties" resource.
 */
interface TrackerFactory {
    fun createTracker(context: Context): Tracker
}
