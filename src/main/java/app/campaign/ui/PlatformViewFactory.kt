package app.campaign.ui

import androidx.activity.ComponentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformPlugin

/**
 * Builds a PlatformPlugin from the activity, controller and the engine's platform channel.
 */
internal typealias PlatformViewFactory = Function3<ComponentActivity, FlutterEngine, PlatformPlugin.PlatformPluginDelegate?, PlatformPlugin>

internal fun PlatformViewFactory(): PlatformViewFactory = { activity, flutterEngine, controller ->
    PlatformPlugin(
        activity,
        flutterEngine.platformChannel,
        controller
    )
}
