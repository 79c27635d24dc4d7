package app.points2

import app.network2.ClientConfigFactory
import app.result2.ApiError
import app.result2.ApiResult
import app.result2.ApiSuccess
import com.valvilio.authentication.membership.models.MemberProfileResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kg.y_2
import mg.k_2
import security.token.JwtCodec
import security.token.KeyDeriver
import uf.l_2
import uf.t_2

class ApcFetcher(private val staging: Boolean) {

    private val domain = if (staging) "staging.loyalty.example" else "loyalty.example"
    /**
     * This is never reset, so each instance gets one retry in total, across all calls.
     */
    private var retryAvailable = true

    suspend fun fetchApcCookie(
        userAgent: String,
        memberProfileResponse: MemberProfileResponse,
        gpointServerTime: Calendar,
        clientId: String,
        signingKey: String,
        encryptingKey: String,
    ): ApiResult<l_2> = try {
        val jwtCodec = JwtCodec()
        // Keys depend on the supplied time, so a retry re-derives them from the new calendar.
        val keyDeriver = KeyDeriver(gpointServerTime)
        // The same derived value signs the JWT and serves as the IV when decrypting the reply.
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
        val aesKey = keyDeriver.deriveAesKey(userAgent, signingKey)
        val encryptedToken = jwtCodec.encrypt(encodedToken, aesKey)
        // A null from encrypt fails at once, without using the retry.
        if (encryptedToken == null) {
            ApiError(Exception("Failed to create token"))
        } else {
            val retrofitBuilder = y_2.b_2()
            retrofitBuilder.d.add(k_2())
            retrofitBuilder.b = uf.y_2(ClientConfigFactory.create(userAgent, staging))
            retrofitBuilder.a(if (staging) "https://staging.loyalty.example" else "https://loyalty.example")
            val retrofit = retrofitBuilder.b()

            val response = retrofit.b(LoginApi::class.java)
                .login(encryptedToken.j())
            val body = response?.b

            when {
                // When the response is null, no header is passed, so the retry uses local time.
                response == null ||
                    !response.a.i() -> {
                    retryFetch(
                        userAgent,
                        memberProfileResponse,
                        clientId,
                        signingKey,
                        Exception("Failed to get data: has no valid token"),
                        response?.a?.f,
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
                        response.a.f,
                        encryptingKey
                    )
                }

                else -> {
                    // Only a String "apc" claim counts as success. A missing or non-String value
                    // is retried.
                    val apcToken = jwtCodec.decrypt(
                        body,
                        aesKey,
                        encryptingIV
                    )?.a?.get("apc") as? String

                    if (apcToken != null) {
                        ApiSuccess(buildApcCookie(apcToken))
                    } else {
                        retryFetch(
                            userAgent,
                            memberProfileResponse,
                            clientId,
                            signingKey,
                            Exception("Failed to get data: no valid data"),
                            response.a.f,
                            encryptingKey
                        )
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Any exception, including one thrown inside a retry, ends as ApiError here.
        ApiError(Exception("Failed to create token: $e"))
    }

    // Retries once, taking the key time from the server's "date" header when present
    private suspend fun retryFetch(
        userAgent: String,
        memberProfileResponse: MemberProfileResponse,
        clientId: String,
        signingKey: String,
        exception: Exception,
        registrationRetry: t_2?,
        encryptingKey: String,
    ): ApiResult<l_2> = if (retryAvailable) {
        retryAvailable = false
        // With no "date" header, the retry uses local device time.
        var calendar: Calendar = Calendar.getInstance()
        registrationRetry
            ?.c("date")
            ?.let { dateString ->
                val sdf = SimpleDateFormat("E, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
                // Once a header exists, the time is UTC-based. If parsing fails, it falls back to
                // the current instant.
                calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                try {
                    val date = sdf.parse(dateString)
                    if (date != null) calendar.time = date
                } catch (_: ParseException) {
                }
            }
        fetchApcCookie(
            userAgent,
            memberProfileResponse,
            calendar,
            clientId,
            signingKey,
            encryptingKey
        )
    } else {
        // With the retry spent, the error of this attempt is returned.
        ApiError(exception)
    }

    private fun buildApcCookie(apcToken: String): l_2 {
        val cal = Calendar.getInstance()
        // The calendar is lenient, so day 15 plus 90 rolls into the right later month, for example
        // January 15 becomes April 15.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 90)
        val builder = l_2.a_2()
        builder.e("apc")
        builder.g(apcToken)
        builder.b(domain)
        builder.d(cal.time.time)
        builder.c(domain, true)
        builder.f = true
        builder.f("/")
        return builder.a()
    }
}
