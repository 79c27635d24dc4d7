package app.campaign.ui

import app.bundle.channel.BundleCampaignMethodHandler
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * Manages the MethodChannel communication between Android and Flutter for bundle campaigns.
 *
 * Initializes the platform channel and forwards incoming method calls
 * from the Flutter side to the appropriate handler in the Android layer.
 */
class BundleCampaignBridge(
    flutterEngine: FlutterEngine,
    @JvmField var callbacks: BundleCampaignActions?,
) {
    /**
     * Flutter must open the channel with this exact name, otherwise its calls never arrive here.
     */
    @JvmField val channel = MethodChannel(
        flutterEngine.dartExecutor.binaryMessenger,
        "bundleCampaignChannel",
    )

    init {
        // The handler is set once, during construction; it receives this bridge so calls from
        // Flutter can reach the current callbacks.
        channel.setMethodCallHandler(
            BundleCampaignMethodHandler(this),
        )
    }
}
