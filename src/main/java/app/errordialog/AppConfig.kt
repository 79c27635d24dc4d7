/*
 * Picks between two fixed strings by ConcurrentMapFactory.enabled; apiKey reads the flag once at
 * initialization, getFallbackKey reads it on every call.
 */
package app.errordialog

import api.option.ConcurrentMapFactory

object AppConfig {
    val apiKey: String = if (ConcurrentMapFactory.enabled) "APP_ID_PLACEHOLDER_A" else "APP_ID_PLACEHOLDER_B"

    fun getFallbackKey(): String {
        return if (ConcurrentMapFactory.enabled) "SECRET_KEY_PLACEHOLDER_A" else "SECRET_KEY_PLACEHOLDER_B"
    }
}
