/*
 * Obtains an apc cookie for the member. It builds a payload from the profile, signs it as a JWT
 * with an HMAC key and encrypts it with an AES key; both keys come from the user agent, a secret
 * and a server time. The token goes to the login endpoint, and the reply is decrypted and
 * validated. Its apc claim becomes a secure cookie for host. A failed exchange is retried once
 * through retryOrFail with a time read from the response Date header, and every path ends in
 * APISuccess or APIError.
 */
package com.valvilio.authentication.gppLogin

import com.valvilio.authentication.gppLogin.jwt.JWETokenHelper
import com.valvilio.authentication.gppLogin.jwt.KeyGenerator
import com.valvilio.authentication.membership.models.MemberProfileResponse
import com.valvilio.authentication.model.APIError
import com.valvilio.authentication.model.APIResult
import com.valvilio.authentication.model.APISuccess
import com.valvilio.authentication.utils.Utils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import okhttp3.Cookie
import okhttp3.Headers

// requires a successful member profile response
class GPPLoginService(private val isStg: Boolean) {
    /**
     * Used as both the cookie domain and its host-only domain, so it must match the base URL host
     * chosen in GPPRetrofitService.
     */
    private val host = if (isStg) "staging.loyalty.example" else "loyalty.example"

    /**
     * Cleared by the first retry and never set back, so an instance retries at most once across
     * all its fetchApcCookie calls.
     */
    private var canRetry = true

    private fun createApcCookie(apc: String): Cookie {
        // Expiry is local now plus 90 calendar days in epoch milliseconds; Calendar rolls the day
        // over into later months and years.
        val ninetyDays = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 90)
        }.time.time

        return Cookie.Builder()
                .name("apc")
                .value(apc)
                .domain(host)
                .expiresAt(ninetyDays)
                .hostOnlyDomain(host)
                .secure()
                .path("/")
                .build()
    }

    suspend fun fetchApcCookie(
            userAgent: String,
            memberInfo: MemberProfileResponse,
            serverTime: Calendar,
            hmacSecret: String,
            aesSecret: String,
            iss: String): APIResult<Cookie> {
        // Holds the failure reason that ends up in the returned APIError or is handed to
        // retryOrFail.
        var errorMessage = ""
        try {
            val jweTokenHelper = JWETokenHelper()

            // create key
            val keyGenerator = KeyGenerator(serverTime)
            // Both keys share serverTime and userAgent, so the retry path rebuilds them from the
            // time in the response Date header.
            val hmacKey = keyGenerator.createHmacKey(userAgent, hmacSecret)

            val payload = mapOf("memberId" to memberInfo.memberId,
                    "easyId" to memberInfo.easyId,
                    "firstName" to memberInfo.firstName,
                    "lastName" to memberInfo.lastName,
                    "createdDate" to memberInfo.createdDate)

            // if any value in payload is null, send an empty payload instead
            val finalPayload = if (payload.filterValues { it == null }.isNotEmpty()) emptyMap<String, String?>() else payload

            // create hmac signed jwt token
            val claimsJwtToken = jweTokenHelper.createSignedClaimsJwt(finalPayload, hmacKey, iss)

            // create encrypted jwt token
            val aesKey = keyGenerator.createAesKey(userAgent, aesSecret)
            val jweObject = jweTokenHelper.encryptInnerJwt(claimsJwtToken, aesKey)
            // A null result returns at once, without using the retry.
            if (jweObject == null) {
                errorMessage = "Failed to create token"
                Utils.log(errorMessage)
                return APIError(Exception(errorMessage))
            }
            // retrofit
            val gppService = GPPRetrofitService(isStg, userAgent).gppService
            // Client and service are built anew on each call, and the compact JWE string goes into
            // the token query parameter.
            val response = gppService.loginWithToken(jweObject.compactSerialization)
            if (response != null && response.isSuccessful) {
                // The lambda ends in an assignment and so yields Unit, which means the elvis
                // branch runs only when the body itself is null.
                response.body()?.let {
                    // get apc token
                    val resultClaims = jweTokenHelper.decryptAndValidateJwt(it, aesKey, hmacKey)
                    val apcToken = resultClaims?.getClaimValue("apc")
                    // A null claims result or a missing or non-String apc claim falls through to
                    // the no-valid-data message and the retry.
                    if (apcToken is String) {
                        Utils.log("get apc successfully")
                        return APISuccess(createApcCookie(apcToken))
                    }
                    errorMessage = "Failed to get data: no valid data"

                }?: kotlin.run {
                    errorMessage = "Failed to get data: body is null"
                }

            } else {
                errorMessage = "Failed to get data: has no valid token"
            }
            // Every unsuccessful exchange reaches here, and headers is null only when the response
            // itself is null.
            return retryOrFail(userAgent, memberInfo, hmacSecret, aesSecret,
                Exception(errorMessage), response?.headers(), iss)

        } catch (e: Exception) {
            // Exceptions from key building, signing, the network call or the retry are returned as
            // APIError without a further retry.
            errorMessage = "Failed to create token: $e"
        }

        Utils.log(errorMessage)
        return APIError(Exception(errorMessage))
    }

    /**
     * Reads a date with English day and month names; if parsing throws, the returned Calendar
     * keeps the current UTC time.
     */
    private fun parseServerTime(str: String): Calendar {
        val inputFormat: DateFormat = SimpleDateFormat("E, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
        val serverTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        try {
            inputFormat.parse(str)?.let {
                serverTime.time = it
            }
        } catch (e: ParseException) {
            Utils.log("Server time parse Exception: $e")
        }

        return serverTime
    }

    private suspend fun retryOrFail(
            userAgent: String,
            memberInfo: MemberProfileResponse,
            hmacSecret: String,
            aesSecret: String,
            e: Exception,
            headers: Headers?,
            iss: String
    ): APIResult<Cookie> {
        return if (canRetry) {
            Utils.log("retry due to exception: $e")
            // Cleared before the nested call, so a failure inside it ends in APIError instead of
            // another retry.
            canRetry = false

            // Keeps the device's current time when there are no headers or no date header; OkHttp
            // header lookup ignores case.
            var serverTime = Calendar.getInstance()
            headers?.let { rawHeaders ->
                // try to get server time
                rawHeaders["date"]?.let { dateStr ->
                    serverTime = parseServerTime(dateStr)
                }
            }
            fetchApcCookie(userAgent, memberInfo, serverTime, hmacSecret, aesSecret, iss)
        } else {
            APIError(e)
        }
    }
}
