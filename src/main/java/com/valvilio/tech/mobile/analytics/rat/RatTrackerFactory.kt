package com.valvilio.tech.mobile.analytics.rat

import android.content.Context
import com.valvilio.tech.mobile.analytics.AppMetaDataUtil
import com.valvilio.tech.mobile.analytics.RatTracker
import com.valvilio.tech.mobile.analytics.Tracker
import com.valvilio.tech.mobile.analytics.TrackerFactory

/**
 * Creates the RAT tracker from the app's manifest configuration. Listed in "analytics.properties".
 */
class RatTrackerFactory : TrackerFactory {

    /**
     * The RAT settings of the app.
     */
    interface AppRat {
        val endpoint: String
        val applicationId: Int
        val accountId: Int
        val isAdvertisingIdTracked: Boolean
    }

    /**
     * A RAT account; events named in [nonDuplicatedEvents] are not sent to it as a duplicate account.
     */
    data class RatAccount(
        val accountId: Int,
        val applicationId: Int,
        val nonDuplicatedEvents: List<String> = emptyList()
    )

    override fun createTracker(context: Context): Tracker {
        val config = AppRatManifestConfig(context)
        val tracker = RatTracker.initialize(
            context,
            RealRatTracker.RatConfig(
                AppMetaDataUtil.getRatEndpoint(context),
                RatAccount(config.accountId, config.applicationId),
                emptyList()
            )
        )
        tracker.setTrackAdvertisingIdentifier(config.isAdvertisingIdTracked)
        return tracker
    }
}
