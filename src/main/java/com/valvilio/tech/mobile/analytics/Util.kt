package com.valvilio.tech.mobile.analytics

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import java.io.IOException
import java.util.Properties

/**
 * Helpers of the analytics SDK.
 */
internal object Util {

    fun getApplicationInfo(context: Context): ApplicationInfo =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

    /**
     * The class name of the activity the intent targets, or "" when it names none.
     */
    fun getActivityName(intent: Intent): String = intent.component?.className ?: ""

    /**
     * The activity an intent was sent to, compared with the launch activity to tell an outside
     * start from an inside one.
     */
    fun extractSource(intent: Intent): String = getActivityName(intent)

    /**
     * Creates the tracker factories named, comma separated, under "factories" in the
     * "analytics.properties" resource. Names that do not load as a factory are skipped.
     */
    fun loadTrackerFactories(classLoader: ClassLoader): List<TrackerFactory> {
        val names = try {
            val properties = Properties()
            classLoader.getResourceAsStream("analytics.properties")?.use { properties.load(it) }
            properties.getProperty("factories", "").split(",").filter { it.isNotEmpty() }
        } catch (e: IOException) {
            AnalyticsLogger().debugWithCause(e, "Failed to load factory names")
            emptyList()
        }
        return names.mapNotNull { name ->
            try {
                classLoader.loadClass(name).getDeclaredConstructor().newInstance() as? TrackerFactory
            } catch (e: ReflectiveOperationException) {
                null
            }
        }
    }
}
