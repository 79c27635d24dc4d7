/*
 * Keeps string values in a properties file under noBackupFilesDir, which Android leaves out of
 * backups. removeExpiredProperties reads these values as epoch milliseconds and prunes entries a
 * day or more old. Every accessor reloads the whole file and every change rewrites it, so no state
 * is held between calls. I/O failures are logged and passed to PushManager.errorCallback instead
 * of being thrown.
 */
package com.valvilio.tech.mobile.push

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

internal class CollapseKeyProperties(context: Context) {

    private val logger = PushLogger(CollapseKeyProperties::class.java.simpleName)
    private var filePath = context.noBackupFilesDir.absolutePath +
            File.separator +
            "push_collapse_key.properties"

    fun loadProperties(): Properties {
        val properties = Properties()
        try {
            // A missing or unreadable file yields an empty Properties after the error is reported,
            // so every key then looks absent.
            InputStreamReader(FileInputStream(filePath), StandardCharsets.UTF_8).use { reader -> properties.load(reader) }
        } catch (e: IOException) {
            handleError(e, "Failed to load properties from internal file")
        }
        return properties
    }

    fun storeProperties(properties: Properties) {
        try {
            FileOutputStream(filePath).use { outputStream ->
                OutputStreamWriter(outputStream, StandardCharsets.UTF_8).use { writer ->
                    properties.store(writer, "")
                }
            }
        } catch (e: IOException) {
            handleError(e, "Failed to store properties into internal file")
        }
    }

    fun saveProperty(key: String?, value: String?) {
        if (key == null) {
            return
        }
        val properties = loadProperties()
        // A null value leaves the key as it was, but the file is still rewritten.
        if (value != null) {
            properties.setProperty(key, value)
        }
        storeProperties(properties)
    }

    fun getProperty(key: String?): String? =
            if (key == null) null else loadProperties().getProperty(key)

    @Suppress("NestedBlockDepth")
    fun removeExpiredProperties() {
        val file = File(filePath)
        if (!file.exists()) {
            // Creating the file first keeps loadProperties from reporting a missing-file error on
            // first use.
            file.createNewFile()
        }
        loadProperties().also { properties ->
            properties.stringPropertyNames().forEach { key ->
                try {
                    // Age is in whole hours, truncated and taken as an absolute value, so future
                    // timestamps also expire: 86,400,000 ms gives 24 and is removed, 86,399,999 ms
                    // gives 23 and is kept.
                    if (Math.abs(TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - properties.getProperty(key).toLong()))
                        >= TimeUnit.DAYS.toHours(1)
                    ) {
                        properties.remove(key)
                    }
                } catch (e: NumberFormatException) {
                    // A non-numeric value is reported and kept, so each later call reports it
                    // again.
                    handleError(e, "Invalid property data to get time in milliseconds")
                }
            }
            storeProperties(properties)
        }
    }

    fun handleError(ex: Exception, logMessage: String) {
        logger.errorWithCause(ex, logMessage)
        PushManager.errorCallback?.invoke(PushManager.PnpException(logMessage, ex))
    }

    fun hasProperty(key: String?): Boolean {
        if (key == null) {
            return false
        }
        val value: String? = loadProperties().getProperty(key)
        // An empty value counts as absent, the same as a missing key.
        return !(value == null || value.isEmpty())
    }
}
