package r10.one.auth.internal

import kotlinx.serialization.json.JsonElement
import r10.one.auth.ArtifactRequest
import r10.one.auth.ArtifactResponse
import r10.one.auth.ArtifactSpecification
import r10.one.auth.Token
import r10.one.auth.annotations.InternalIdSdkApi
import r10.one.auth.artifacts
import r10.one.auth.getToken

/** Requests a refresh token with a lifetime of 365 days. */
var internalRefreshTokenRequestTtl: ArtifactRequest = artifacts {
    val specification = ArtifactSpecification(
        "token::refresh",
        RefreshTokenConfiguration("365d"),
        RefreshTokenConfiguration.serializer()
    )
    // Any non-null serializer on the specification is used, and otherwise this falls back to the
    // configuration serializer.
    add(specification.serializer ?: RefreshTokenConfiguration.serializer(), specification)
}

/** Requests a refresh token. */
val internalRefreshTokenRequest: ArtifactRequest
    get() = internalRefreshTokenRequestTtl

/** Gets the refresh token. */
val ArtifactResponse.refreshToken: Token?
    get() = artifacts.catchingNotFound {
        // A cast failure here throws instead of yielding null. Only the not-found case is turned
        // into null by catchingNotFound.
        TokenResponseModel.serializer().fromJson(artifacts["token::refresh"] as JsonElement).getToken()
    }

/**
 * Requests a refresh token with the given lifetime.
 * @param maxAge The token lifetime, for example: `365d`
 */
@InternalIdSdkApi
fun internalRefreshTokenRequestTtl(maxAge: String) = artifacts {
    // Both request builders use the same artifact name, so a response is read by refreshToken
    // whichever one produced it.
    val specification = ArtifactSpecification(
        "token::refresh",
        RefreshTokenConfiguration(maxAge),
        RefreshTokenConfiguration.serializer()
    )
    add(specification.serializer ?: RefreshTokenConfiguration.serializer(), specification)
}
