/*
 * Formats a Flutter error event as one message, with defaults for a blank library or exception,
 * then logs it and records it in Crashlytics.
 */
package app.campaign.ui

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.util.Log

class ErrorLogger {
    fun logError(event: FlutterErrorBridge.FlutterErrorEvent) {
        val libraryName = event.library.ifBlank { "Flutter" }
        val exception = event.exception.ifBlank { "Unknown Flutter error" }
        val stack = event.stack.trim()
        val message = buildString {
            append("Flutter error [")
            append(libraryName)
            append("]: ")
            append(exception)
            // A whitespace-only stack trims to empty and adds no line.
            if (stack.isNotEmpty()) {
                appendLine()
                append(stack)
            }
        }
        Log.e("BundleCampaignFragment", message)
        FirebaseCrashlytics.getInstance().recordException(Exception(message))
    }
}
