package app.screens

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Handles Dart → Native custom channel calls for OssLicensesFragment.
 *
 * popNativePageMethod fires the channel's onPopNativePage action and answers true;
 * any other method is reported as not implemented.
 */
class OssLicensesMethodHandler(
    private val onPopNativePage: PopNativePageChannel
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "popNativePageMethod" -> {
                onPopNativePage.onPopNativePage()
                result.success(true)
            }
            else -> {
                // Any other method answers notImplemented, which Dart sees as a missing-plugin
                // error rather than a hang.
                result.notImplemented()
            }
        }
    }
}
