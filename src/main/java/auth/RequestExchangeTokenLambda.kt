/*
 * Fetches an exchange token for one audience and scope set through the manager's session, and
 * records whether the response has a GID subject. It sets the manager up, sends a request built by
 * ExchangeTokenRequestAction, and on an already expired token forces a refresh and resends once.
 * Exceptions are reported through ExceptionMapper and end in null.
 */
package auth

import android.util.Log
import reporting.ExceptionMapper
import r10.one.auth.artifacts
import r10.one.auth.exchangeToken

internal class RequestExchangeTokenLambda(
    private val audience: String,
    private val scopes: Set<String>,
    private val manager: AuthManager,
) {
    suspend operator fun invoke(): ExchangeToken? {

        Log.d("Authentication", "requestExchangeToken: $audience, $scopes")

        // Runs before the session provider is asked, so the session is read only after setup.
        manager.ensureSetup()

        // Without a session no request is sent and the caller gets null.
        val session = manager.sessionProvider.getSession() ?: run {
            Log.e("Authentication", "No session")
            return null
        }

        val request = artifacts(ExchangeTokenRequestAction(audience, scopes))

        try {
            val response = session.artifacts(request)

            var hasGID = manager.hasGidSubject(response)
            Log.d("Authentication", "requestExchangeToken hasGID: $hasGID")

            var exchangeToken = response.exchangeToken(audience)

            if (exchangeToken == null) {
                Log.e("Authentication", "No session")
                return null
            }

            // 브로커 응답의 expiry 검증: 서버가 invalid한 값을 리턴한 경우 재요청
            if (manager.isExpired(exchangeToken.validUntil)) {
                // One forced refresh and a single resend of the same request; there is no further
                // retry loop.
                Log.w("Authentication", "Fetched ExchangeToken has invalid expiry (${exchangeToken.validUntil}), forcing refresh and retry")
                manager.forceRefresh()

                // 재요청 및 재검증
                val retryResponse = session.artifacts(request)
                hasGID = manager.hasGidSubject(retryResponse)
                val retryToken = retryResponse.exchangeToken(audience)

                // 재요청 후에도 invalid면 exception 발생
                if (retryToken != null && manager.isExpired(retryToken.validUntil)) {
                    // Thrown inside the try, so the catch below also reports it and the method
                    // returns null.
                    val exception = IllegalStateException(
                        "ExchangeToken expiry still invalid after refresh: ${retryToken.validUntil}"
                    )
                    Log.e("Authentication", "ExchangeToken validation failed after retry", exception)
                    ExceptionMapper.mapAndReport(exception, manager.toAuthException)
                    throw exception
                }
                // If the retry returned no token, the first token is kept and used.
                exchangeToken = retryToken ?: exchangeToken
            }

            // 세션 만료 시간 업데이트
            manager.updateSessionExpiry(exchangeToken.validUntil)

            Log.d("Authentication", "Fetch ${exchangeToken} for $audience")
            return ExchangeToken(
                exchangeToken.value,
                exchangeToken.validUntil,
                audience,
                scopes,
                hasGID,
            )
        } catch (e: Exception) {
            ExceptionMapper.mapAndReport(e, manager.toAuthException)

            Log.d("Authentication", "requestExchangeToken: $e")
            return null
        }
    }
}
