package r10.one.auth.session

import r10.one.auth.Session
import r10.one.auth.SessionRequest
import r10.one.auth.idtoken.StandardClaim

private val ID_TOKEN_CORE_IDENTITY_CLAIMS = setOf(StandardClaim.ISSUER, StandardClaim.SUBJECT, StandardClaim.AUDIENCE)

@PublishedApi
// Checks if the session matches the given request.
// If the request is satisfyable by this session.
internal fun Session.matchRequest(request: SessionRequest): Boolean {
    // If the scopes dont match we cannot satdisfy given request.
    val scope = request.scope
    // The session's stored scopes with openid are compared, so a request only for scopes the
    // session already holds is still satisfied.
    if (scope != null && !this.request.scopeWithOpenId().containsAll(scope)) return false

    // If the Id-Token specified in the request doesnt match we cannot satisfy either.
    val requestClaims = request.idToken?.claims
    val autoClaims = this.idToken.claims
    if (requestClaims != null) {
        // Only issuer, subject and audience are compared, as strings; a claim missing on both
        // sides counts as equal, and other requested claims are ignored.
        ID_TOKEN_CORE_IDENTITY_CLAIMS.forEach {
            if (autoClaims[it.toString()]?.toString() != requestClaims[it.toString()]?.toString()) return false
        }
    }
    return true
}
