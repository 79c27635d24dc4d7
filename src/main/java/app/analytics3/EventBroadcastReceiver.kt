/*
 * Turns broadcast intents with known action strings into stored user state and tracked events; any
 * other action, including null, does nothing. The login, logout and easyid actions write to
 * InfoStore preferences, which EventInfoBuilder later reads; the discover actions only track
 * events, some with extras copied into the event data. apply() updates the in-memory preferences
 * at once and writes to disk in the background, so events tracked right afterwards already read
 * the new state.
 */
package app.analytics3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.valvilio.tech.mobile.analytics.Event

@Suppress("DEPRECATION")
@Deprecated("Support for LocalBroadcastManager will be removed. Apps should use {@link Event} instead")
internal class EventBroadcastReceiver(val cache: InfoStore) : BroadcastReceiver() {

    /**
     * Only intent.action and its extras decide what happens; context is unused.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action) {
            "com.valvilio.esd.sdk.events.user.login" -> {
                // Login stores the flag and the raw loginMethod extra; EventInfoBuilder maps that
                // text to an EventMetaData.LoginMethod constant and reads any other text as null.
                with(cache.newEditor().editor) {
                    putBoolean("isLoggedIn", true)
                    putString("loginMethod", intent.getStringExtra("loginMethod"))
                    apply()
                }
                Event(
                        "_rem_login",
                        null
                ).track()
            }
            "com.valvilio.esd.sdk.events.user.logout" -> {
                // Logout clears the login method and both user ids, so later events carry no user,
                // and keeps the logout method for metadata.
                with(cache.newEditor().editor) {
                    putBoolean("isLoggedIn", false)
                    putString("loginMethod", null)
                    putString("logoutMethod", intent.getStringExtra("logoutMethod"))
                    putString("broadcastedUserId", null)
                    putString("easyId", null)
                    apply()
                }
                Event(
                        "_rem_logout",
                        null
                ).track()
            }
            "com.valvilio.esd.sdk.events.user.easyid" -> {
                // The broadcast id is stored while easyId is cleared; EventInfoBuilder uses
                // broadcastedUserId only when the stored userId is empty.
                with(cache.newEditor().editor) {
                    putString("broadcastedUserId", intent.getStringExtra("easyid"))
                    putString("easyId", null)
                    apply()
                }
            }
            "com.valvilio.esd.sdk.events.discover.showmorepreview" -> {
                Event(
                        "_rem_discover_discoverpreview_showmore",
                        null
                ).track()
            }
            "com.valvilio.esd.sdk.events.discover.redirectpreview" -> {
                // Each extra is copied only when present, and a present extra holding null becomes
                // an empty string, so the map never holds nulls; for example, an intent with only
                // prApp=x gives {prApp=x}.
                val eventData: MutableMap<String, String> = hashMapOf()
                if (intent.hasExtra("prApp")) {
                    eventData["prApp"] = intent.getStringExtra("prApp") ?: ""
                }
                if (intent.hasExtra("prStoreUrl")) {
                    eventData["prStoreUrl"] = intent.getStringExtra("prStoreUrl") ?: ""
                }
                Event(
                    "_rem_discover_discoverpreview_redirect",
                    eventData
                ).track()
            }
            "com.valvilio.esd.sdk.events.discover.redirectpage" -> {
                val eventData: MutableMap<String, String> = hashMapOf()
                if (intent.hasExtra("prApp")) {
                    eventData["prApp"] = intent.getStringExtra("prApp") ?: ""
                }
                if (intent.hasExtra("prStoreUrl")) {
                    eventData["prStoreUrl"] = intent.getStringExtra("prStoreUrl") ?: ""
                }
                Event(
                    "_rem_discover_discoverpage_redirect",
                    eventData
                ).track()
            }
            "com.valvilio.esd.sdk.events.discover.visitpreview" -> {
                Event(
                        "_rem_discover_discoverpreview_visit",
                        null
                ).track()
            }
            "com.valvilio.esd.sdk.events.discover.visitpage" -> {
                Event(
                        "_rem_discover_discoverpage_visit",
                        null
                ).track()
            }
            "com.valvilio.esd.sdk.events.discover.tappreview" -> {
                // Tap events carry only prApp, not prStoreUrl.
                val eventData: MutableMap<String, String> = hashMapOf()
                if (intent.hasExtra("prApp")) {
                    eventData["prApp"] = intent.getStringExtra("prApp") ?: ""
                }
                Event(
                        "_rem_discover_discoverpreview_tap",
                        eventData
                ).track()
            }
            "com.valvilio.esd.sdk.events.discover.tappage" -> {
                val eventData: MutableMap<String, String> = hashMapOf()
                if (intent.hasExtra("prApp")) {
                    eventData["prApp"] = intent.getStringExtra("prApp") ?: ""
                }
                Event(
                        "_rem_discover_discoverpage_tap",
                        eventData
                ).track()
            }
        }
    }
}
