/*
 * Builds a Flutter PlatformPlugin for the given activity, wired to the engine's platform channel,
 * and passes the optional delegate through unchanged, null included.
 */
package app.screens

import com.valvilio.shopping.appsettings.FlutterOssLicensesActivity
import androidx.activity.ComponentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformPlugin

class PlatformViewFactory : (ComponentActivity, FlutterEngine, PlatformPlugin.PlatformPluginDelegate?) -> PlatformPlugin {
    override fun invoke(activity: ComponentActivity, flutterEngine: FlutterEngine, delegate: PlatformPlugin.PlatformPluginDelegate?): PlatformPlugin {
        FlutterOssLicensesActivity.defaultFlag
        val platformChannel = flutterEngine.platformChannel
        return PlatformPlugin(activity, platformChannel, delegate)
    }
}
