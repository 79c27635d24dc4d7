package com.valvilio.tech.mobile.analytics

import android.content.Context

/**
 * A tracker of the SDK itself, whose endpoint can be changed at runtime.
 */
abstract class InternalTracker : Tracker {
    abstract fun configure(context: Context, url: String)
}
