/*
 * Fetches Ra, Rz or provider-supplied artifacts and writes them into the WebView's CookieManager
 * for a response URI. Its public update methods block on runBlocking or suspend while
 * latestRaOrNull, latestRzOrNull and latestArtifactOrNull fetch through the providers. These
 * helpers turn most failures into null, but UserCancelledError and GuestLoginError get past
 * latestArtifactOrNull. Every cookie ends up in setCookieWithTracking, which can drop a
 * SameSite=None attribute before calling setCookie. lastRaCookie records which service's Ra cookie
 * was last set, and is reset to UNKNOWN when an Ra fetch fails.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)
package r10.one.auth.web

import r10.one.auth.providers.DebugFeedbackMethod
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import android.net.Uri
import android.webkit.CookieManager
import java.net.URLEncoder
import kotlinx.coroutines.runBlocking
import r10.one.auth.Cookie
import r10.one.auth.ExpiringArtifact
import r10.one.auth.GuestLoginError
import r10.one.auth.LogWriter
import r10.one.auth.Token
import r10.one.auth.UserCancelledError
import r10.one.auth.internal.Log
import r10.one.auth.internal.splitToPair
import r10.one.auth.internal.coroutines.listener
import r10.one.auth.providers.ArtifactProvider
import r10.one.auth.providers.LegacyCookieProvider
import r10.one.auth.session.SessionMediationOptions

var cookieListener: DebugFeedbackMethod? = null

//日時を「yyyy-MM-dd HH:mm:ss」形式で文字列に変換するメソッド
private fun formatToUtc(date: Date): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    // Formatting in UTC makes the output the same in every device zone; Date(0) gives "1970-01-01
    // 00:00:00".
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(date)
}

/**
 * supportsSameSiteNone decides whether SameSite=None is kept in the cookies written.
 */
internal class CookieTracker(
    private val cookieManager: CookieManager,
    private val legacyCookieProvider: LegacyCookieProvider?,
    private val mediation: SessionMediationOptions,
    private val supportsSameSiteNone: Boolean
) {
    /**
     * Volatile because it is written from whichever thread runs the blocking updates.
     */
    @Volatile
    private var lastRaCookie: RaCookieScope = RaCookieScope.UNKNOWN

    private fun convertToCookie(token: Token, name: String): String {
        val value = URLEncoder.encode(token.value, "UTF-8")
        val now = Date().time
        // Converts milliseconds left to seconds: validUntil 3,600,000 ms after now gives
        // Max-Age=3600; an already expired token gives zero or less, which makes the cookie expire
        // at once.
        val maxAge = (token.validUntil - now) / 1000
        // Token cookies are always written as Secure with SameSite=None
        return "$name=$value; Path=/; Domain=service.example; Max-Age=$maxAge; Secure; SameSite=None"
    }

    /**
     * Blocks the calling thread; Ra is fetched first, and a missing Ra returns (null, null)
     * without asking for Rz, while a missing Rz still returns the Ra cookie.
     */
    private fun getAuthCookiesBlocking(serviceId: String): Pair<Cookie?, Cookie?> = runBlocking {
        val ra = latestRaOrNull(serviceId)
            ?: return@runBlocking null to null // Don't even try to fetch Rz cookie if we can't get an Ra cookie

        lastRaCookie = RaCookieScope.create(serviceId)

        val rz = latestRzOrNull()

        ra to rz
    }

    private suspend fun latestArtifactOrNull(provider: ArtifactProvider<out ExpiringArtifact>): ExpiringArtifact? = try {
        provider.artifact(mediation).getOrThrow()
    } catch (e: Exception) {
        // These two errors are rethrown so updateProviderBlocking can stop the remaining
        // providers; any other failure becomes null.
        if (e is UserCancelledError || e is GuestLoginError) {
            throw e
        }
        null
    }

    private suspend fun latestRaOrNull(serviceId: String): Cookie? = try {
        val result = retrieveCookieProvider().ra(serviceId, mediation)
        // A null provider result makes checkNotNull throw IllegalStateException, which the catch
        // below turns into null like any fetch failure.
        checkNotNull(result) { "Ra cookie shouldn't be null, service ID $serviceId is already checked." }.getOrThrow()
    } catch (e: Exception) {
        // Failures are written only when the tag is loggable at ERROR; the return value is null
        // either way.
        if (android.util.Log.isLoggable("r10.auth.web", android.util.Log.ERROR)) {
            val stackTrace = Log.run { e.stackTraceAsString() }
            LogWriter.write(
                android.util.Log.ERROR,
                "Cannot get Ra cookie for WebView: $e",
                stackTrace ?: "",
                "r10.auth.web"
            )
        }
        null
    }

    private suspend fun latestRzOrNull(): Cookie? = try {
        retrieveCookieProvider().rz(mediation).getOrThrow()
    } catch (e: Exception) {
        if (android.util.Log.isLoggable("r10.auth.web", android.util.Log.ERROR)) {
            val stackTrace = Log.run { e.stackTraceAsString() }
            LogWriter.write(
                android.util.Log.ERROR,
                "Cannot get Rz cookie for WebView: $e",
                stackTrace ?: "",
                "r10.auth.web"
            )
        }
        null
    }

    /**
     * Both cookie fetches call this inside their try, so a missing provider ends as a null cookie
     * rather than an exception.
     */
    private fun retrieveCookieProvider(): LegacyCookieProvider = legacyCookieProvider
        ?: throw IllegalArgumentException("A legacy cookie provider is required")

    private fun setAuthCookies(responseUri: Uri, ra: Cookie?, rz: Cookie?, serviceId: String) {
        if (ra != null) {
            setCookieWithTracking(responseUri, ra.fullValue, serviceId)
        }

        if (rz != null) {
            // The names passed here only label the debug log; the cookie itself comes from
            // fullValue.
            setCookieWithTracking(responseUri, rz.fullValue, "Rz")
        }
    }

    private fun setCookieWithTracking(responseUri: Uri, setCookieValue: String, cookieName: String) {
        var hasSameSiteDeclaration = false
        // Attributes are split on the exact "; " separator; attributes joined any other way stay
        // in one piece.
        val properties = setCookieValue.split("; ")
        var sameSiteNoneAt = -1
        for ((i, prop) in properties.withIndex()) {
            val (name, value) = prop.splitToPair('=')
            // The first property, the name=value pair, is only flagged; only the later properties
            // are checked for SameSite containing None.
            if (!hasSameSiteDeclaration) {
                hasSameSiteDeclaration = true
            } else if (!supportsSameSiteNone && name.contains("SameSite") && value.contains("None")) {
                sameSiteNoneAt = i
            }
        }

        // With supportsSameSiteNone false, "Ra=x; Secure; SameSite=None" becomes "Ra=x; Secure";
        // only the last matching index is removed.
        val finalCookie = if (sameSiteNoneAt >= 0) {
            properties
                .filterIndexed { i, _ -> i != sameSiteNoneAt }
                .joinToString("; ")
        } else {
            setCookieValue
        }

        if (android.util.Log.isLoggable("r10.auth.web", android.util.Log.DEBUG)) {
            LogWriter.write(android.util.Log.DEBUG, "Cookie injected: $cookieName", "", "r10.auth.web")
        }
        cookieManager.setCookie(responseUri.toString(), finalCookie)
    }

    /**
     * Callers in this package reach it from an IO coroutine, so the blocking wait stays off the
     * main thread.
     */
    fun updateAuthCookiesBlocking(responseUri: Uri, serviceId: String) {
        // Blocks the calling thread until the cookies are fetched and set.
        val (ra, rz) = getAuthCookiesBlocking(serviceId)

        setAuthCookies(responseUri, ra, rz, serviceId)
    }

    /**
     * Each provider is tried on its own: a null artifact or another exception skips only that
     * provider, while UserCancelledError or GuestLoginError stops all that are left.
     */
    suspend fun updateProviderBlocking(
        responseUri: Uri,
        providers: Map<String, ArtifactProvider<out ExpiringArtifact>>
    ) {
        for ((cookieName, provider) in providers) {
            try {
                val latest = latestArtifactOrNull(provider) ?: continue

                // Tokens are turned into cookie strings and Cookies are used as they are; any
                // other artifact type sets nothing and logs nothing.
                val cookie = when (latest) {
                    is Token -> convertToCookie(latest, cookieName).also {
                        setCookieWithTracking(responseUri, it, cookieName)
                    }
                    is Cookie -> latest.fullValue.also {
                        setCookieWithTracking(responseUri, it, cookieName)
                    }
                    else -> null
                }

                cookie?.let {
                    // Only the first 15 characters of the cookie string are logged, together with
                    // its issue and expiry times in UTC.
                    listener?.logReceived("Set cookie: $cookieName=${it.take(15)}\n" +
                            "Issued at: ${formatToUtc(Date(latest.issuedAt))}\n" +
                            "Valid till: ${formatToUtc(Date(latest.validUntil))}\n"
                    )
                }
            } catch (e: Exception) {
                if (e is UserCancelledError || e is GuestLoginError) {
                    break
                }
            }
        }
    }

    /**
     * Unlike the combined update, this sets only Ra, and it resets lastRaCookie to UNKNOWN when
     * the fetch fails.
     */
    fun updateRaCookieBlocking(responseUri: Uri, serviceId: String) {
        val cookie = runBlocking { latestRaOrNull(serviceId) }
        if (cookie != null) {
            setCookieWithTracking(responseUri, cookie.fullValue, serviceId)
            lastRaCookie = RaCookieScope.create(serviceId)
        } else {
            lastRaCookie = RaCookieScope.UNKNOWN
        }
    }

    /**
     * Sets only Rz and leaves lastRaCookie unchanged; a failed fetch writes nothing.
     */
    fun updateRzCookieBlocking(responseUri: Uri) {
        val cookie = runBlocking { latestRzOrNull() }
        if (cookie != null) {
            setCookieWithTracking(responseUri, cookie.fullValue, "Rz")
        }
    }
}
