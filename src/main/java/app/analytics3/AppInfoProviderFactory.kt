package app.analytics3

import android.content.Context

/**
 * Creates a tracker for the tracking service; factories are listed in the "analytics.properties"
 * resource.
 */
interface AppInfoProviderFactory {
    fun createAppInfoProvider(context: Context): MetaDataListener
}
