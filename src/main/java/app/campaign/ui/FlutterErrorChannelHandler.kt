/*
 * Answers calls on the Flutter error channel. Only onFlutterError with a map payload is logged
 * through ErrorLogger and answered with true. Any other method name gets notImplemented.
 */
package app.campaign.ui

import android.util.Log
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class FlutterErrorChannelHandler(private val callbacks: ErrorLogger) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            if (call.method == "onFlutterError") {
                val arguments = call.arguments
                // as? yields null for any non-map payload, including null. Such a payload is
                // answered with INVALID_ARGUMENTS and the raw arguments are echoed back.
                val map = arguments as? Map<String, Any>
                
                if (map != null) {
                    // A missing key or a non-string value becomes an empty string, so a partial
                    // payload is still logged.
                    val exception = map.get("exception") as? String ?: ""
                    val stack = map.get("stack") as? String ?: ""
                    val library = map.get("library") as? String ?: ""
                    
                    val errorEvent = FlutterErrorBridge.FlutterErrorEvent(
                        exception = exception,
                        stack = stack,
                        library = library
                    )
                    callbacks.logError(errorEvent)
                    result.success(true)
                } else {
                    result.error("INVALID_ARGUMENTS", "Failed to parse Flutter error payload", arguments)
                }
            } else {
                result.notImplemented()
            }
        } catch (e: Exception) {
            Log.e("FlutterErrorChannel", "Error handling Flutter error event: ${call.method}", e)
            // Any exception, including one thrown by logError, is logged and returned as
            // NATIVE_ERROR with its message and text.
            result.error("NATIVE_ERROR", e.message, e.toString())
        }
    }
}
