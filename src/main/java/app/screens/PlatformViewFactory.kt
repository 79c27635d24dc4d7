package app.screens

import com.valvilio.shopping.appsettings.FlutterOssLicensesActivity
import io.flutter.embedding.engine.FlutterEngine
import kotlin.jvm.functions.Function3

class PlatformViewFactory : Function3<androidx.activity.j, FlutterEngine, io.flutter.plugin.platform.e_2.b_2?, Any?> {
    /**
     * Builds the platform-view controller for the given activity, wired to the engine's platform
     * channel.
     */
    override fun invoke(activity: androidx.activity.j, flutterEngine: FlutterEngine, binaryMessenger: io.flutter.plugin.platform.e_2.b_2?): Any {
        // A bare read of the companion field, kept for its class-initialisation side effect.
        FlutterOssLicensesActivity.defaultFlag
        val platformChannel = flutterEngine.platformChannel
        return io.flutter.plugin.platform.c_2(activity, platformChannel, binaryMessenger)
    }
}
