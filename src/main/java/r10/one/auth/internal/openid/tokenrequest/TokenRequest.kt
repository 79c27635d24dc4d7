package r10.one.auth.internal.openid.tokenrequest

import r10.one.auth.internal.openid.authorization.AuthorizationServiceConfiguration

/** A request to the token endpoint; its parameters are posted form-encoded. */
class TokenRequest(
    val configuration: AuthorizationServiceConfiguration,
    val clientId: String,
    val requestParameters: MutableMap<String, String>,
)
