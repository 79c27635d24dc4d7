package com.valvilio.tech.mobile.analytics

import android.app.Activity
import android.location.Location
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The state of the app and the user at the time an [Event] is processed.
 */
class MetaData {
    var loginMethod: LoginMethod? = null
    var logoutMethod: LogoutMethod? = null
    var userId: String? = null
    var loggedIn: Boolean = false
    var advertisingId: String? = null
    var sessionId: String? = null
    var sessionStart: Date = Date()
    var deviceId: String? = null
    var appSetId: String? = null
    var lastKnownLocation: Location? = null
    var currentVersion: String? = null
    var lastVersion: String? = null
    var lastVersionLaunches: Int = 0
    var initialLaunch: Date = Date()
    var lastLaunch: Date = Date()
    var lastUpdate: Date = Date()
    var currentActivity: WeakReference<Activity>? = null
    var origin: String = ""
    var easyId: String? = null

    /**
     * The login method a sign-in component reported, sent as it was given.
     */
    class LoginMethod private constructor(private val value: String) {
        override fun toString(): String = value

        companion object {
            fun fromValue(value: String?): LoginMethod? = value?.let { LoginMethod(it) }
        }
    }

    /**
     * The logout method a sign-in component reported, sent as it was given.
     */
    class LogoutMethod private constructor(private val value: String) {
        override fun toString(): String = value

        companion object {
            fun fromValue(value: String?): LogoutMethod? = value?.let { LogoutMethod(it) }
        }
    }
}
