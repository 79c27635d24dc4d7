@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.compatibility.rem

import android.content.Context
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import r10.one.auth.LegacyCredential
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.traceException
import java.security.GeneralSecurityException

// Keys of the shared preferences file holding the legacy SDK's login state
internal const val PREFS_FILE: String = "jp.co.valvilio.sdtd.user.login_state"
internal const val PROPERTY_LOGGED_IN: String = "loggedIn"
internal const val PROPERTY_USERID: String = "userId"

// Keys of the encrypted store holding the legacy SDK's credentials
internal const val USER_ID: String = "u"
internal const val PASSWORD: String = "p"

/**
 * Reads the credentials stored by the legacy SDK, if the user is still logged in there.
 * Returns null when the encrypted store cannot be read.
 */
internal suspend fun extractLegacyCredentials(context: Context): LegacyCredential? = withContext(Dispatchers.IO) {
    // Stays null unless the legacy login flag is set and both stores agree on the user ID, so any
    // mismatch yields null rather than a partial credential.
    var legacyCredential: LegacyCredential? = null
    val span = TelemetryTracer.internalTracing().createSpan(
        SpanNames.REM_RETRIEVE_CREDENTIALS,
        SdkLevel.LOW_LEVEL,
    )
    try {
        // Carries the current OpenTelemetry context into the coroutine so the span made current
        // below survives thread switches.
        withContext(io.opentelemetry.context.Context.current().asContextElement()) {
            span.makeCurrent().use {
                val sharedPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                val userId = sharedPreferences.getString(PROPERTY_USERID, null)
                // An empty or missing user ID counts as already migrated, even when the logged-in
                // flag is still true.
                if (sharedPreferences.getBoolean(PROPERTY_LOGGED_IN, false) && !userId.isNullOrEmpty()) {
                    val store = EncryptedDataStore(context, "user")
                    val storedUserId = store.get(USER_ID, null)
                    val password = store.get(PASSWORD, null)
                    // Credentials are returned only when the encrypted store's user ID matches the
                    // preference's user ID; otherwise the span still reports success with a null
                    // result.
                    if (storedUserId != null && password != null && storedUserId == userId) {
                        legacyCredential = LegacyCredential(storedUserId, password, true)
                    }
                    span.addEvent("legacyCredentialsRetrieved")
                    span.setStatus(StatusCode.OK)
                } else {
                    span.addEvent("legacyAlreadyMigrated")
                    // Already migrated is recorded as an error status although it is an expected
                    // outcome.
                    span.setStatus(StatusCode.ERROR)
                }
                legacyCredential
            }
        }
    } catch (e: GeneralSecurityException) {
        span.addEvent("legacyNoCredentialsInKeychain")
        e.traceException(span)
        null
    } finally {
        // Runs on every path, so the span is ended exactly once.
        span.end()
    }
}

/**
 * helper function to extend LegacyCredential from java code
 */
public suspend fun LegacyCredential.Companion.reap(context: Context): LegacyCredential? {
    // Gives Java callers a companion-style entry point to the same extraction.
    return extractLegacyCredentials(context)
}
