package com.valvilio.tech.mobile.analytics

import android.content.Context

/**
 * Utilities component to retrieve the RAT endpoint from the application metadata.
 */
internal object AppMetaDataUtil {
    fun getRatEndpoint(context: Context): String {
        // An empty value, which includes a missing metadata key, falls back to the built-in
        // default endpoint.
        val endpoint = AppRatBackend(context).getRatEndpoint()

        return if (endpoint.isEmpty()) {
            "https://analytics.example/"
        } else {
            endpoint
        }
    }
}
