/*
 * On construction, connects a method channel named flutterErrorChannel on the engine's messenger.
 * Its calls go to FlutterErrorChannelHandler, which reports each FlutterErrorEvent to the given
 * ErrorLogger.
 */
package app.campaign.ui

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class FlutterErrorBridge(flutterEngine: FlutterEngine, callbacks: ErrorLogger) {
    @JvmField val channel = MethodChannel(flutterEngine.dartExecutor.getBinaryMessenger(), "flutterErrorChannel")

    init {
        channel.setMethodCallHandler(FlutterErrorChannelHandler(callbacks))
    }

    data class FlutterErrorEvent(
        val exception: String,
        val stack: String,
        val library: String
    )
}
