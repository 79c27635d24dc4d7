/*
 * Reports non-fatal problems to Firebase Crashlytics. reportNonFatal tags each report with a
 * Ticket constant, a fixed environment label and an optional URL. logMessage adds breadcrumb text,
 * and logThrowable records an existing exception.
 */
package com.valvilio.shopping.common.tracking

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Generic crashlytics non fatal error tracker.
 */
object NonFatalErrorTracker {

    /**
     * Sets the custom keys before recordException so they go with this report. The URL defaults to
     * "". A null description appears as the text "null" after the feature message.
     */
    @JvmStatic
    @JvmOverloads
    /**
     * Report a non-fatal issue.
     *  The related feature, environment and url are set as custom keys.
     */
    fun reportNonFatal(
        relatedFeature: Ticket,
        url: String? = null,
        description: String? = null
    ) {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey(CUSTOM_KEY_RELATED_FEATURE, relatedFeature.name)
            setCustomKey(CUSTOM_KEY_ENV, "release")
            setCustomKey(CUSTOM_KEY_URL, url ?: "")
            recordException(Exception("${relatedFeature.msg}, $description"))
        }
    }

    /**
     * Adds a log line that Crashlytics attaches to later reports, without creating a report
     * itself.
     */
    fun logMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun Throwable.logThrowable() {
        FirebaseCrashlytics.getInstance().recordException(this)
    }

    private const val CUSTOM_KEY_ENV = "Environment"
    private const val CUSTOM_KEY_RELATED_FEATURE = "Related Feature"
    private const val CUSTOM_KEY_URL = "Url"

    /**
     * Each constant's name becomes the related-feature key. Its msg starts the recorded exception
     * message.
     */
    enum class Ticket(val msg: String) {
        MIA1622("Error occurs during application launch"),
        MIA4239("Out of Memory exception occurs"),
        MIA4071("Failed to unregister PNP"),
        MIA3333("Add to Cart failed"),
        MIA4450("Ping failure encountered"),
        MIA5330("Corrupted cookie detected. Purging"),
        MIA5526("Cart/Checkout HTTP error occurred"),
        MIA7981("SearchSettingsWrapper: url wrong format"),
        GAA143("Dynamically configure visual assets"),
        GAA236("Mall config request failed"),
        GAA396("Mall config is not ready when requested"),
        CHAT_ENCRYPTED_DATA("Channel encrypted key and iv cache is empty"),
        MEMBER_RANK_CODE_NULL("Get null member rank code")
    }
}
