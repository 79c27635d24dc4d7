package r10.one.auth.internal.openid.tokenrequest

import r10.one.auth.AuthorizationError

/** Receives the outcome of [TokenService.performTokenRequest]: a response or an error. */
interface TokenResponseCallback {
    fun onTokenRequestCompleted(response: TokenResponse?, cause: AuthorizationError?)
}
