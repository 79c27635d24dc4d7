/*
 * Fills a token-revocation form with the session's refresh token, a hint naming its type, and the
 * client ID the endpoint requires.
 */
package r10.one.auth

import io.ktor.http.ParametersBuilder

internal class LogoutParametersBuilder(val impl: SessionImpl) : (ParametersBuilder) -> Unit {
    override fun invoke(parameters: ParametersBuilder) = with(parameters) {
        //append token to revoke
        append("token", impl.refreshToken.value)
        append("token_type_hint", "central_refresh_token")

        //append required
        append("client_id", impl.clientId)
    }
}
