package com.valvilio.tech.mobile.analytics

import android.content.Context
import androidx.annotation.RestrictTo

/**
 * Reads the RAT backend configuration listed in the application metadata.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class AppRatBackend(context: Context) {
    private val metadata = Util.getApplicationInfo(context).metaData

    /**
     * Returns an empty string when the key is absent, and callers treat that as "not configured".
     */
    fun getRatEndpoint(): String =
        metadata?.getString("com.valvilio.tech.mobile.analytics.RATEndpoint", "") ?: ""
}
