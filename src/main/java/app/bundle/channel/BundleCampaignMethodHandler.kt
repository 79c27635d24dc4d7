/*
 * Routes Flutter method-channel calls for the bundle campaign screen to the callbacks of a
 * BundleCampaignBridge and answers each call on its Result. Selection updates are read from a
 * "bundleCampaignChannel" map and turned into a BundleSelectionUpdateModel before they are
 * forwarded. Checkout and the three sheet methods trigger callbacks or set the fragment's
 * telreDexVisible flag, and the explicit show and hide calls also send an analytics event. An
 * exception thrown inside the try is logged and sent back to Flutter as a channel error.
 */
package app.bundle.channel

import android.util.Log
import app.campaign.ui.BundleCampaignBridge
import app.tracking.AnalyticsTracker
import com.valvilio.shopping.common.tracking.rat.ShopPageTrackEvent as ShopPageEvent
import com.valvilio.shopping.campaigns.model.BundleSelectionUpdateModel
import org.json.JSONObject
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class BundleCampaignMethodHandler(private val bundleHandler: Any) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val instance = bundleHandler as BundleCampaignBridge
        try {
            when(call.method) {
                "updatedSelectionMethod" -> {
                    // Arguments arrive either as a Map or as a JSONObject
                    @Suppress("UNCHECKED_CAST")
                    val updateMap = when (val arguments = call.arguments) {
                        // Null arguments give a null model, so the caller gets "Failed to parse
                        // update model". Any argument type other than Map or JSONObject throws
                        // here, and the catch below reports that throw.
                        null -> null
                        is Map<*, *> -> arguments["bundleCampaignChannel"]
                        is JSONObject -> arguments.opt("bundleCampaignChannel")
                        else -> throw ClassCastException()
                    } as Map<String, Any?>?
                    val updateModel = updateMap?.let { BundleSelectionUpdateModel.fromMap(it) }
                    updateModel?.let {
                        // Comparing with true turns a null callbacks object or null fragment chain
                        // into a failure instead of a crash.
                        val success = instance.callbacks?.onSelectionUpdated(updateModel) == true
                        if (success) {
                            result.success(true)
                        } else {
                            result.error("Failed to update selection - campaignId is null", "-1", "Failed to update selection - campaignId is null")
                        }
                    } ?: result.error("Failed to parse update model", "-1", "Failed to parse update model")
                }

                "goToCheckoutMethod" -> {
                    // Success is reported even when callbacks is null and nothing was invoked.
                    instance.callbacks?.onBuyNowClicked()
                    result.success(true);
                }

                "autoHideSelectedItemSheetMethod" -> {
                    Log.d(
                        "BundleCampaignMethodChannel",
                        "autoHideSelectedItemSheetMethod called"
                    )
                    // Hides the sheet without sending any tracking event, unlike the explicit hide
                    // call.
                    instance.callbacks?.fragment?.telreDexVisible?.value = false
                    result.success(true)
                }

                "showSelectedItemSheetMethod" -> {
                    Log.d(
                        "BundleCampaignMethodChannel",
                        "showSelectedItemSheetMethod called, setting to true"
                    )
                    // When callbacks or fragment is null, nothing is tracked or shown, but the
                    // call still reports success.
                    instance.callbacks?.fragment?.let { fragment ->
                        val page = ShopPageEvent.ShopTop
                        AnalyticsTracker.track("shop_flexible-bundle-campaign:selection-open.tap")
                        fragment.telreDexVisible.value = true
                    }
                    result.success(true)
                }

                "hideSelectedItemSheetMethod" -> {
                    Log.d(
                        "BundleCampaignMethodChannel",
                        "hideSelectedItemSheetMethod called, setting to false"
                    )
                    instance.callbacks?.fragment?.let { fragment ->
                        val page = ShopPageEvent.ShopTop
                        AnalyticsTracker.track("shop_flexible-bundle-campaign:selection-close.tap")
                        fragment.telreDexVisible.value = false
                    }
                    result.success(true)
                }

                else -> {
                    // Any method name not matched above is reported to Flutter as not implemented.
                    result.notImplemented()
                }
            }
        } catch (e: Exception) {
            Log.e("BundleCampaignMethodChannel", "Error handling Flutter method call: ${call.method}", e)
            // The exception's toString becomes the error code and its message becomes the details.
            result.error(e.toString(), "NATIVE_ERROR", e.message)
        }
    }
}
