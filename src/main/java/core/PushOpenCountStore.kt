package core

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Properties

/**
 * The push SDK's store of opened notifications: notification id to the time it was received, in
 * a properties file outside automatic backups.
 */
internal class PushOpenCountStore(context: Context) {

    private val file = File(context.noBackupFilesDir, "push_open_count.properties")

    /**
     * The stored entries; empty when there is no file yet or it cannot be read.
     */
    fun load(): Properties {
        val properties = Properties()
        try {
            InputStreamReader(FileInputStream(file), StandardCharsets.UTF_8).use { properties.load(it) }
        } catch (e: IOException) {
        }
        return properties
    }

    fun save(properties: Properties) {
        try {
            OutputStreamWriter(FileOutputStream(file), StandardCharsets.UTF_8).use { properties.store(it, "") }
        } catch (e: IOException) {
        }
    }

    fun clear() {
        save(Properties())
    }
}
