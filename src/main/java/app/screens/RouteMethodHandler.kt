/*
 * Handles Flutter method-channel calls that report navigation and stores the reported path as the
 * activity's initialRoute. The route string is taken from arguments given as a string, a
 * JSONObject or a Map, then passed through extractPath. Unknown methods or argument shapes leave
 * the route untouched. Every call is answered with success(null).
 */
package app.screens

import com.valvilio.shopping.appsettings.FlutterOssLicensesActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

class RouteMethodHandler(private val activity: FlutterOssLicensesActivity) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        FlutterOssLicensesActivity.defaultFlag

        val routeInformation: String?  = when (call.method) {
            "routeUpdated" -> {
                when (val args = call.arguments) {
                    is String -> FlutterOssLicensesActivity.extractPath(args)
                    is JSONObject -> FlutterOssLicensesActivity.extractPath(args.optString("routeName", null))
                    is Map<*, *> -> FlutterOssLicensesActivity.extractPath(args["routeName"] as? String)
                    else -> null
                }
            }
            "routeInformationUpdated" -> {
                // This method reads the uri key instead of routeName, and a bare string argument
                // is not accepted here.
                when (val args = call.arguments) {
                    is JSONObject -> FlutterOssLicensesActivity.extractPath(args.optString("uri", null))
                    is Map<*, *> -> FlutterOssLicensesActivity.extractPath(args["uri"] as? String)
                    else -> null
                }
            }
            else -> null
        }

        if (routeInformation != null) {
            activity.initialRoute = routeInformation
        }
        result.success(null)
    }
}
