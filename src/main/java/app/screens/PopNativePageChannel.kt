package app.screens

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Custom Flutter-Native channel that allows the Flutter app to control native Android pop behavior.
 *
 * When Dart calls popNativePageMethod on this channel, [onPopNativePage] is fired.
 */
class PopNativePageChannel(flutterEngine: FlutterEngine, val onPopNativePage: FinishActivityAction) {

    /**
     * The channel name must equal the one the Dart side opens, or calls never reach this handler.
     */
    val channel: MethodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "ossLicensesChannel")

    init {
        // The handler is registered at construction, so the channel answers as soon as this object
        // exists.
        channel.setMethodCallHandler(OssLicensesMethodHandler(this))
    }
}
