package com.valvilio.tech.mobile.analytics

import android.content.Context
import java.net.HttpCookie

/**
 * Main entrypoint for initializing all the components required for the Analytics SDK.
 */
abstract class AnalyticsManager {
    companion object {
        internal var instance: AnalyticsManager? = null

        /**
         * Initializes the main analytics instance.
         */
        @JvmStatic
        fun initialize(context: Context, isTest: Boolean) {
            // Each call replaces any earlier instance.
            instance = RealAnalyticsManager(context, isTest)
        }

        /**
         * Accesses the AnalyticsManager instance.
         *
         * @return The AnalyticsManager instance that should be used to perform analytics operations.
         */
        @JvmStatic
        fun getInstance(): AnalyticsManager? {
            // While uninitialized, every call reports SdkNotInitializedException to the error
            // callback and returns null instead of throwing.
            if (instance == null) {
                // Calls the internal onErrorCallback
                RealAnalyticsManager.errorCallback?.invoke(
                    SdkNotInitializedException("Analytics SDK was not initialized.")
                )
            }
            return instance
        }

        /**
         * The internal error callback: it returns the exception when errors occur in the SDK.
         * Setting null clears the callback, and errors then go unreported.
         */
        @JvmStatic
        var errorCallback: ((e: Exception) -> Unit)?
            // The callback is held by RealAnalyticsManager, so this getter and its setter share
            // one value with the rest of the SDK.
            get() = RealAnalyticsManager.errorCallback
            set(errorCallback) {
                RealAnalyticsManager.errorCallback = errorCallback
            }

        /**
         * Specifies a handler deciding whether an event should be tracked.
         *
         * @param handler The handler to use.
         */
        @JvmStatic
        fun setShouldTrackEventHandler(handler: (url: String) -> Boolean) {
            // The handler receives a URL, and its result decides whether the event is tracked.
            RealAnalyticsManager.trackEventHandler = handler
        }
    }

    /**
     * Sets the user identifier
     *
     * @param userId User identifier.
     */
    abstract fun setUserId(userId: String?)

    /**
     * Sets the member ID value
     *
     * @param identifier member ID value.
     */
    abstract fun setMemberIdentifier(identifier: String)

    /**
     * Sets to track last known location data
     *
     * @param trackLastKnownLocation it's the tracking flag.
     */
    abstract fun setLastKnownLocationTracking(
        trackLastKnownLocation: Boolean
    )

    /**
     * Sets whether page views (visits) are tracked
     *
     * @param enabled it's the tracking flag.
     */
    abstract fun setPageViewTrackingEnabled(enabled: Boolean)

    /**
     * Registers a tracker
     *
     * @param tracker Rakuten event tracker.
     */
    @Throws(IllegalArgumentException::class)
    abstract fun addTracker(tracker: Tracker)

    /**
     * Tracks an [Event].
     *
     * @param event Request track with an [Event].
     */
    abstract fun track(event: Event)

    /**
     * Ends the current session, so that any further track events generate a new one.
     * Invoked automatically when no more activities of the app are running on the Android
     * lifecycle.
     */
    abstract fun endSession()

    /**
     * Flushes the tracked events.
     */
    abstract fun flushEvents()

    /**
     * May return null.
     */
    abstract fun getDeviceIdentifier(): String?

    /**
     * Sets an exception (if any) that was encountered during member ID entry.
     *
     * @param error members ID exception.
     */
    abstract fun setMemberError(error: Exception?)

    /**
     * Sets an endpoint base URL for the backend.
     *
     * @param url backend base URL.
     */
    abstract fun setEndpoint(url: String)

    // hybrid apps

    /**
     * Fetches the RAT cookies. On success the fetched cookies are passed to [callback],
     * otherwise the exception is passed to [fetchError].
     *
     * @param callback Callback which gets invoked on success with the fetched RAT cookies.
     * @param fetchError Callback which gets invoked on error with the exception if any thrown.
     */
    abstract fun fetchRatCookies(
        callback: ((cookie: HttpCookie?) -> Unit),
        fetchError: ((e: Exception) -> Unit)?
    )

    /**
     * Sets the web cookie config
     *
     * @param cookieConfig Configuration to be set.
     */
    abstract fun setCookieConfig(cookieConfig: WebCookieConfig?)

    /**
     * Sets whether the RAT cookies are set globally.
     *
     * @param shouldSetRatCookiesGlobally The boolean flag to configure the domain.
     */
    abstract fun setRatCookiesGlobally(shouldSetRatCookiesGlobally: Boolean)

    // hybrid apps

    /**
     * Enabling app user agent string globally for WebView.
     *
     * @param enabled Sets this feature enabled/disabled globally.
     */
    abstract fun setWebViewAppUserAgentEnabled(enabled: Boolean = true)

    /**
     * Sets the flag to configure whether to track webview events.
     *
     * @param trackWeb The boolean flag to enable/disable tracking of webview events.
     */
    abstract fun setWebTrackingEnabled(trackWeb: Boolean)
}
