/*
 * Bridges SDK broadcasts into analytics and the shared user cache. register subscribes one
 * receiver to ten actions, three user ones and seven discover ones, and onReceive dispatches on
 * the action. User actions write login state, login or logout method and IDs into LocalCache
 * through a chained edit committed with apply, and login and logout also track an event. Discover
 * actions only track events, and some of those events carry parameters copied from intent extras.
 */
package com.valvilio.tech.mobile.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.RestrictTo

/**
 * Processes user and discover events broadcast by other SDK components.
 */
@Deprecated("Support for LocalBroadcastManager will be removed. Apps should use {@link Event} instead")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class LegacySdkEventReceiver(private val cache: LocalCache) : BroadcastReceiver() {
    private val logger: Logger = Logger()

    /**
     * Each action added here needs a matching branch in onReceive, or its broadcasts fall to the
     * else branch and are ignored.
     */
    fun register(ctx: Context) {
        val filter = IntentFilter()

        filter.addAction(ACTION_USER_LOGIN_EVENT)
        filter.addAction(ACTION_USER_EASYID_EVENT)
        filter.addAction(ACTION_USER_LOGOUT_EVENT)
        filter.addAction(ACTION_DISCOVER_VISITPREVIEW_EVENT)
        filter.addAction(ACTION_DISCOVER_REDIRECTPREVIEW_EVENT)
        filter.addAction(ACTION_DISCOVER_SHOWMOREPREVIEW_EVENT)
        filter.addAction(ACTION_DISCOVER_TAPPREVIEW_EVENT)
        filter.addAction(ACTION_DISCOVER_VISITPAGE_EVENT)
        filter.addAction(ACTION_DISCOVER_REDIRECTPAGE_EVENT)
        filter.addAction(ACTION_DISCOVER_TAPPAGE_EVENT)

        ReceiverRegistrar.registerReceiver(ctx, this, filter)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action ?: return
        when (action) {
            // Show-more and visit actions track their event with null parameters, unlike the
            // redirect and tap branches, which always pass a map.
            ACTION_DISCOVER_SHOWMOREPREVIEW_EVENT -> {
                Event(EVENT_DISCOVER_PREVIEW_SHOW_MORE, null).track()
            }
            ACTION_DISCOVER_REDIRECTPREVIEW_EVENT -> {
                // Each extra is copied only when the intent carries its key, and a key present
                // with a null value is stored as an empty string. For example, prApp set to "a"
                // with no prStoreUrl gives {prApp=a}, and with neither key the event is tracked
                // with an empty map rather than null.
                val extras = HashMap<String, String>()
                if (intent.hasExtra(EXTRA_PRESSED_APP)) {
                    val pressedApp = intent.getStringExtra(EXTRA_PRESSED_APP)
                    extras[KEY_PRESSED_APP] = pressedApp ?: ""
                }
                if (intent.hasExtra(EXTRA_PRESSED_STORE_URL)) {
                    val pressedPreview = intent.getStringExtra(EXTRA_PRESSED_STORE_URL)
                    extras[KEY_PRESSED_STORE_URL] = pressedPreview ?: ""
                }
                Event(EVENT_DISCOVER_PREVIEW_REDIRECT, extras).track()
            }
            ACTION_DISCOVER_VISITPREVIEW_EVENT -> {
                Event(EVENT_DISCOVER_PREVIEW_VISIT, null).track()
            }
            ACTION_USER_LOGIN_EVENT -> {
                val loginMethod = intent.getStringExtra(EXTRA_LOGIN_METHOD)
                // The cache is updated before the event is tracked; a missing loginMethod extra
                // stores null as the method.
                cache.edit().setLoggedIn(true).setLoginMethod(loginMethod).apply()
                Event(EVENT_USER_LOGIN, null).track()
            }
            ACTION_DISCOVER_REDIRECTPAGE_EVENT -> {
                val extras = HashMap<String, String>()
                if (intent.hasExtra(EXTRA_PRESSED_APP)) {
                    val pressedApp = intent.getStringExtra(EXTRA_PRESSED_APP)
                    extras[KEY_PRESSED_APP] = pressedApp ?: ""
                }
                if (intent.hasExtra(EXTRA_PRESSED_STORE_URL)) {
                    val pressedPage = intent.getStringExtra(EXTRA_PRESSED_STORE_URL)
                    extras[KEY_PRESSED_STORE_URL] = pressedPage ?: ""
                }
                Event(EVENT_DISCOVER_PAGE_REDIRECT, extras).track()
            }
            ACTION_USER_EASYID_EVENT -> {
                // Storing a new easyId also clears the user ID, and no analytics event is tracked
                // for this action.
                val easyId = intent.getStringExtra(EXTRA_EASYID)
                cache.edit().setEasyId(easyId).setUserId(null).apply()
            }
            ACTION_USER_LOGOUT_EVENT -> {
                val logoutMethod = intent.getStringExtra(EXTRA_LOGOUT_METHOD)
                // Resets every field that the login and easyid branches write and records only the
                // logout method, then tracks the logout event.
                cache.edit()
                    .setLoggedIn(false)
                    .setLoginMethod(null)
                    .setLogoutMethod(logoutMethod)
                    .setEasyId(null)
                    .setUserId(null)
                    .apply()
                Event(EVENT_USER_LOGOUT, null).track()
            }
            ACTION_DISCOVER_VISITPAGE_EVENT -> {
                Event(EVENT_DISCOVER_PAGE_VISIT, null).track()
            }
            ACTION_DISCOVER_TAPPREVIEW_EVENT -> {
                // Tap events carry only the pressed app, using the same copy rule as the redirect
                // branches; the store URL extra is not read here.
                val extras = HashMap<String, String>()
                if (intent.hasExtra(EXTRA_PRESSED_APP)) {
                    val pressedApp = intent.getStringExtra(EXTRA_PRESSED_APP)
                    extras[KEY_PRESSED_APP] = pressedApp ?: ""
                }
                Event(EVENT_DISCOVER_PREVIEW_TAP, extras).track()
            }
            ACTION_DISCOVER_TAPPAGE_EVENT -> {
                val extras = HashMap<String, String>()
                if (intent.hasExtra(EXTRA_PRESSED_APP)) {
                    val pressedApp = intent.getStringExtra(EXTRA_PRESSED_APP)
                    extras[KEY_PRESSED_APP] = pressedApp ?: ""
                }
                Event(EVENT_DISCOVER_PAGE_TAP, extras).track()
            }
            else -> return
        }
    }

    companion object {
        /**
         * Actions are built from shared prefixes, e.g. login becomes
         * "com.valvilio.esd.sdk.events.user.login".
         */
        private const val SDK_ACTION_PREFIX = "com.valvilio.esd.sdk."
        private const val USER_EVENT_PREFIX = SDK_ACTION_PREFIX + "events.user."
        private const val DISCOVER_EVENT_PREFIX = SDK_ACTION_PREFIX + "events.discover."
        private const val ACTION_USER_LOGIN_EVENT = USER_EVENT_PREFIX + "login"
        private const val ACTION_USER_EASYID_EVENT = USER_EVENT_PREFIX + "easyid"
        private const val ACTION_USER_LOGOUT_EVENT = USER_EVENT_PREFIX + "logout"
        private const val ACTION_DISCOVER_REDIRECTPREVIEW_EVENT = DISCOVER_EVENT_PREFIX + "redirectpreview"
        private const val ACTION_DISCOVER_REDIRECTPAGE_EVENT = DISCOVER_EVENT_PREFIX + "redirectpage"
        private const val ACTION_DISCOVER_TAPPREVIEW_EVENT = DISCOVER_EVENT_PREFIX + "tappreview"
        private const val ACTION_DISCOVER_TAPPAGE_EVENT = DISCOVER_EVENT_PREFIX + "tappage"
        private const val ACTION_DISCOVER_VISITPREVIEW_EVENT = DISCOVER_EVENT_PREFIX + "visitpreview"
        private const val ACTION_DISCOVER_VISITPAGE_EVENT = DISCOVER_EVENT_PREFIX + "visitpage"
        private const val ACTION_DISCOVER_SHOWMOREPREVIEW_EVENT = DISCOVER_EVENT_PREFIX + "showmorepreview"
        private const val EXTRA_PRESSED_APP = "prApp"
        private const val EXTRA_PRESSED_STORE_URL = "prStoreUrl"
        /**
         * The parameter keys equal the extra names, so the keys in a tracked event's map match the
         * extras they were copied from.
         */
        private const val KEY_PRESSED_APP = "prApp"
        private const val KEY_PRESSED_STORE_URL = "prStoreUrl"
        private const val EXTRA_LOGIN_METHOD = "loginMethod"
        private const val EXTRA_EASYID = "easyid"
        private const val EXTRA_LOGOUT_METHOD = "logoutMethod"

        /**
         * Names passed to Event: each discover action maps to exactly one of these, while among
         * the user actions only login and logout track one.
         */
        private const val EVENT_DISCOVER_PREVIEW_TAP = "_rem_discover_discoverpreview_tap"
        private const val EVENT_DISCOVER_PREVIEW_SHOW_MORE = "_rem_discover_discoverpreview_showmore"
        private const val EVENT_DISCOVER_PAGE_REDIRECT = "_rem_discover_discoverpage_redirect"
        private const val EVENT_DISCOVER_PAGE_TAP = "_rem_discover_discoverpage_tap"
        private const val EVENT_DISCOVER_PREVIEW_VISIT = "_rem_discover_discoverpreview_visit"
        private const val EVENT_DISCOVER_PAGE_VISIT = "_rem_discover_discoverpage_visit"
        private const val EVENT_DISCOVER_PREVIEW_REDIRECT = "_rem_discover_discoverpreview_redirect"
        private const val EVENT_USER_LOGIN = "_rem_login"
        private const val EVENT_USER_LOGOUT = "_rem_logout"
    }
}
