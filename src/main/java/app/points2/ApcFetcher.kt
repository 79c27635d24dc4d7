/*
 * Obtains a 90-day "apc" cookie from the loyalty login endpoint. fetchApcCookie builds claims from
 * the member profile and signs them with a key derived from the server time, user agent and client
 * id. It encrypts the result with a second derived key and sends it as the token query parameter
 * of a GET to "login". The reply body is decrypted with the same keys, and its "apc" value becomes
 * the cookie. A failed response, a missing body or a missing value leads to retryFetch, whose
 * shared retryAvailable flag permits one retry per instance.
 */
package app.points2

import httpclient.ClientConfigFactory
import app.result2.APIError
import app.result2.ApiResult
import app.result2.APISuccess
import com.valvilio.authentication.membership.models.MemberProfileResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import okhttp3.Cookie
import okhttp3.Headers
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import security.token.JwtCodec
import security.token.KeyDeriver

class ApcFetcher(private val staging: Boolean) {

    /**
     * Used for both the cookie domain and its host-only domain, matching the base URL chosen in
     * fetchApcCookie.
     */
    private val domain = if (staging) "staging.loyalty.example" else "loyalty.example"
    /**
     * Only ever set to false, so an instance retries at most once over its lifetime, and later
     * calls on it get no retry.
     */
    private var retryAvailable = true

    suspend fun fetchApcCookie(
        userAgent: String,
        memberProfileResponse: MemberProfileResponse,
        gpointServerTime: Calendar,
        clientId: String,
        signingKey: String,
        encryptingKey: String,
    ): ApiResult<Cookie> = try {
        val jwtCodec = JwtCodec()
        // Both derived keys depend on this time, so retryFetch recomputes it from the server's
        // date header.
        val keyDeriver = KeyDeriver(gpointServerTime)
        // The same value signs the JWT and is passed again when decrypting the reply.
        val encryptingIV = keyDeriver.deriveHmacKey(userAgent, clientId)
        val claims = mapOf(
            "memberId" to memberProfileResponse.memberId,
            "easyId" to memberProfileResponse.easyId,
            "firstName" to memberProfileResponse.firstName,
            "lastName" to memberProfileResponse.lastName,
            "createdDate" to memberProfileResponse.createdDate,
        )
        // A profile with any missing field is signed as an empty claim set
        val encodedToken = JwtCodec.createSignedJwt(
            if (claims.filterValues { it == null }.isNotEmpty()) emptyMap() else claims,
            encryptingIV,
            encryptingKey
        )
        // This key encrypts the outgoing token and decrypts the reply body.
        val aesKey = keyDeriver.deriveAesKey(userAgent, signingKey)
        val encryptedToken = jwtCodec.encrypt(encodedToken, aesKey)
        // A null encryption result returns APIError at once, with no request and no retry.
        if (encryptedToken == null) {
            APIError(Exception("Failed to create token"))
        } else {
            val retrofitBuilder = Retrofit.Builder()
            retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
            retrofitBuilder.callFactory(ClientConfigFactory.createClient(userAgent, staging).build())
            retrofitBuilder.baseUrl(if (staging) "https://staging.loyalty.example" else "https://loyalty.example")
            val retrofit = retrofitBuilder.build()

            val response = retrofit.create(LoginApi::class.java)
                .login(encryptedToken.j())
            val body = response?.body()

            when {
                // Null or unsuccessful responses are checked first, so the later branches can use
                // response as non-null. When response is null, no headers reach retryFetch, and
                // the retry uses the current local time.
                response == null ||
                    !response.isSuccessful -> {
                    retryFetch(
                        userAgent,
                        memberProfileResponse,
                        clientId,
                        signingKey,
                        Exception("Failed to get data: has no valid token"),
                        response?.headers(),
                        encryptingKey
                    )
                }

                body == null -> {
                    retryFetch(
                        userAgent,
                        memberProfileResponse,
                        clientId,
                        signingKey,
                        Exception("Failed to get data: body is null"),
                        response.headers(),
                        encryptingKey
                    )
                }

                else -> {
                    // Safe calls and the as? cast give null when decryption fails or "apc" is
                    // missing or not a String.
                    val apcToken = jwtCodec.decrypt(
                        body,
                        aesKey,
                        encryptingIV
                    )?.a?.get("apc") as? String

                    if (apcToken != null) {
                        APISuccess(buildApcCookie(apcToken))
                    } else {
                        retryFetch(
                            userAgent,
                            memberProfileResponse,
                            clientId,
                            signingKey,
                            Exception("Failed to get data: no valid data"),
                            response.headers(),
                            encryptingKey
                        )
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Any exception, including one thrown inside a retry, ends as APIError here.
        APIError(Exception("Failed to create token: $e"))
    }

    // Retries once, taking the key time from the server's "date" header when present
    private suspend fun retryFetch(
        userAgent: String,
        memberProfileResponse: MemberProfileResponse,
        clientId: String,
        signingKey: String,
        exception: Exception,
        registrationRetry: Headers?,
        encryptingKey: String,
    ): ApiResult<Cookie> = if (retryAvailable) {
        // Cleared before the nested call, so a second failure falls through to the else branch
        // with its own exception.
        retryAvailable = false
        var calendar: Calendar = Calendar.getInstance()
        registrationRetry
            ?.get("date")
            ?.let { dateString ->
                val sdf = SimpleDateFormat("E, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
                // With a header present, the calendar switches to UTC; if parsing fails, it keeps
                // the current time.
                calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                try {
                    val date = sdf.parse(dateString)
                    if (date != null) calendar.time = date
                } catch (_: ParseException) {
                }
            }
        // The nested result is returned unchanged; an exception it throws reaches the outer catch
        // in fetchApcCookie.
        fetchApcCookie(
            userAgent,
            memberProfileResponse,
            calendar,
            clientId,
            signingKey,
            encryptingKey
        )
    } else {
        APIError(exception)
    }

    private fun buildApcCookie(apcToken: String): Cookie {
        val cal = Calendar.getInstance()
        // Calendar is lenient by default, so day 15 becomes 105 and rolls into a later month about
        // 90 days ahead.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 90)
        val builder = Cookie.Builder()
        builder.name("apc")
        builder.value(apcToken)
        builder.domain(domain)
        builder.expiresAt(cal.time.time)
        // This call replaces the domain set above and marks the cookie as host-only.
        builder.hostOnlyDomain(domain)
        builder.secure()
        builder.path("/")
        return builder.build()
    }
}
