/*
 * Tracking sink that holds the given Tracker and creates its own AnalyticsTracker.
 */
package app.tracking.impl

import analytics.AnalyticsTracker
import tracking.Tracker
import tracking.TrackingSink

class TrackerRepositoryImpl(
    val tracker: Tracker,
) : TrackingSink {
    val dataSource = AnalyticsTracker()
}
