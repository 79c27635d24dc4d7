package app.campaign.ui

import androidx.activity.j
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.c_2
import io.flutter.plugin.platform.e_2

/**
 * Builds a c_2 from the activity, controller and the engine's platform channel.
 */
internal typealias PlatformViewFactory = Function3<j, FlutterEngine, e_2.b_2?, c_2>

internal fun PlatformViewFactory(): PlatformViewFactory = { activity, flutterEngine, controller ->
    c_2(
        activity,
        flutterEngine.platformChannel,
        controller
    )
}
