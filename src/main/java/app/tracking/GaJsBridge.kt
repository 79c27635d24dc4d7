/*
 * Exposes logEvent to JavaScript running in a WebView and forwards those events to analytics.
 * Screen views go to AnalyticsTracker with a screen name parsed from the JSON. Other events have
 * their JSON parameters turned into a Bundle for Firebase Analytics, with an "items" array
 * becoming an array of per-item Bundles. The activity is held only weakly, so calls made after it
 * has been collected do nothing.
 */
package app.tracking

import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import chat.FirebaseManager
import com.valvilio.shopping.common.tracking.ScreenNameData
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class GaJsBridge(activity: FragmentActivity) {

    private val TAG = "GATrackingService"
    /**
     * The weak reference stops the bridge from keeping the activity alive beyond its lifecycle.
     */
    private val activityRef = WeakReference(activity)

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        activityRef.get()?.let { activity ->
            if (name == "screen_view") {
                // Empty or unparsable JSON, or a missing screen_name, logs the screen view with an
                // empty name.
                AnalyticsTracker.logScreenView(
                    activity,
                    if (jsonParams.isEmpty()) "" else jsonParams.parseJson<ScreenNameData?>()?.screen_name ?: ""
                )
                return
            }
            val bundle = if (jsonParams.isEmpty()) Bundle() else jsonToBundle(jsonParams)
            FirebaseManager.getAnalytics().logEvent(name, bundle)
            AnalyticsTracker.logDebug(name + "\n" + "bundle: " + bundle)
        }
    }

    private fun jsonToBundle(json: String): Bundle {
        return try {
            JSONObject(json).let { jsonObj ->
                Bundle().apply {
                    // Each top-level key except items is copied with
                    // AnalyticsTracker.putJsonValue.
                    jsonObj.keys().forEach { name ->
                        // Value for key "items" should be a JSONArray
                        if (name == "items") {
                            try {
                                val itemsJsonArr = jsonObj.getJSONArray("items")
                                val itemBundles = ArrayList<Bundle>().apply {
                                    (0 until itemsJsonArr.length()).forEach { index ->
                                        // Bundle for a single "item"
                                        Bundle().apply {
                                            itemsJsonArr.getJSONObject(index).run {
                                                keys().forEach { key ->
                                                    AnalyticsTracker.putJsonValue(this, key, this@apply)
                                                }
                                                Log.d(TAG, "bundleFromJson: ${this@apply}")
                                                add(this@apply)
                                            }
                                        }
                                    }
                                }
                                // If items is not an array, or any entry is not an object, the
                                // JSONException drops only the items key; the other keys are still
                                // added.
                                this.putParcelableArray("items", itemBundles.toTypedArray())
                            } catch (e: JSONException) {
                                Log.w(TAG, "Value for key items is not array")
                            }
                        } else {
                            AnalyticsTracker.putJsonValue(jsonObj, name, this)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Top-level JSON that cannot be parsed yields an empty Bundle, so the event is still
            // logged without parameters.
            Log.w(TAG, "Failed to parse JSON, returning empty Bundle.", e)
            Bundle()
        }
    }
}
