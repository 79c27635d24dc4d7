package app.analytics3

import android.content.Context
import android.content.pm.PackageManager
import java.io.IOException
import rat.analytics.EventTracker

/**
 * Interface to map the app information from Application context.
 */
interface AppInfoProvider {

    /**
     * Gets app info.
     *
     * @param context the application context
     * @return the app info
     */
    @Throws(PackageManager.NameNotFoundException::class, IOException::class)
    fun getAppInfo(context: Context): EventTracker?
}
