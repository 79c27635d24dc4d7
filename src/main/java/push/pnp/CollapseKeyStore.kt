/*
 * Keeps a record of collapse keys and the millisecond time each was first seen, in a properties
 * file in the no-backup files directory. loadKeys and storeKeys each read or rewrite the whole
 * file and log and swallow IO errors, so a failed load returns an empty set. The messaging service
 * calls removeExpiredKeys before looking up a key, so only keys seen within the last day block a
 * message.
 */
package push.pnp

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Properties
import java.util.concurrent.TimeUnit
import kotlin.math.abs

internal class CollapseKeyStore(context: Context) {
    private val path = "${context.noBackupFilesDir.absolutePath}${File.separator}" +
        "push_collapse_key.properties"
    private val logger = PushLogger(CollapseKeyStore::class.java.simpleName)

    fun removeExpiredKeys() {
        val file = File(path)
        if (!file.exists()) {
            file.createNewFile()
        }
        val propsMap = loadKeys()
        propsMap.stringPropertyNames().forEach {
            try {
                val conformanceTime =
                    TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - propsMap.getProperty(it).toLong())
                // abs means entries more than a day in the future also expire. For example, a key
                // stored at T and checked at T+23h gives 23 and is kept; at T+25h it gives 25 and
                // is removed.
                if (abs(conformanceTime) < ONE_DAY_IN_HOURS) {
                    return@forEach
                }
            } catch (e: NumberFormatException) {
                // A value that is not a number is logged and kept, not removed.
                logger.error(e, "Invalid property data to get time in milliseconds")
                return@forEach
            }
            propsMap.remove(it)
        }
        storeKeys(propsMap)
    }

    fun loadKeys(): Properties {
        val propsMap = Properties()
        try {
            InputStreamReader(FileInputStream(path), StandardCharsets.UTF_8).use { isr ->
                propsMap.load(isr)
            }
        } catch (e: IOException) {
            logger.error(e, "Failed to load properties from internal file")
        }
        return propsMap
    }

    fun storeKeys(properties: Properties): Unit {
        try {
            OutputStreamWriter(FileOutputStream(path), StandardCharsets.UTF_8).use { osw ->
                properties.store(osw, "")
            }
        } catch (e: IOException) {
            logger.error(e, "Failed to store properties into internal file")
        }
    }

    companion object {
        const val ONE_DAY_IN_HOURS = 24
    }
}
