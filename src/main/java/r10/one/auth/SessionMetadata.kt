package r10.one.auth

import java.security.Key

import kotlinx.serialization.Serializable

import r10.one.auth.idtoken.IDToken
import r10.one.auth.idtoken.StandardClaim
import r10.one.auth.internal.openid.authorization.Clock

/**
 * Metadata for a [Session]
 *
 * Serves to be the indexer for [Sessions](Session) pointing to this metadata.
 */
@Serializable
class SessionMetadata(
    var clientId: String,
    var scope: Set<String>,
    private val idTokenIdentifier: String?,
    private val foreignTokenIdentifier: String?,
    var lastRefreshedTime: Long,
) {
    /**
     * A null requested scope counts as empty and always matches.
     */
    private fun isSubsetOfScope(other: Set<String>?): Boolean = other.orEmpty().all(scope::contains)

    private fun isSameClient(clientId: String): Boolean = this.clientId == clientId

    private fun areMatchingTokensIfPresent(
        idToken: IDToken?,
        federatedToken: IDToken?,
        metadataKey: Key,
    ): Boolean {
        // Without tokens, any metadata matches; with one or both, every token present must match
        // its identifier.
        return if (idToken == null && federatedToken == null) {
            true
        } else {
            (idToken == null || idToken.identifier(
                ID_TOKEN_CORE_IDENTITY_CLAIMS,
                metadataKey,
            ) == idTokenIdentifier) && (federatedToken == null || federatedToken.identifier(
                CLAIMS_FOR_FEDERATED_TOKEN_HMAC,
                metadataKey,
            ) == foreignTokenIdentifier)
        }
    }

    internal fun updateRefreshedTime(clock: Clock) {
        lastRefreshedTime = clock.currentTimeMillis
    }

    /**
     * These keys differ from metadataKey only by the segment name. Because replace changes every
     * "metadata" substring, a clientId or scope that contains that word is changed too.
     */
    internal fun refreshTokenKey(): String = metadataKey().replace("metadata", "refresh_token")
    internal fun idTokenKey(): String = metadataKey().replace("metadata", "id_token")
    internal fun kidKey(): String = metadataKey().replace("metadata", "ephemeral_key_kid")

    /**
     * A key that identifies the [SessionMetadata], built from the client id, the token
     * identifiers and the scope
     */
    internal fun metadataKey(): String {
        // A null identifier is written as the text "null". Scope order follows the set's iteration
        // order, so equal scopes can give different keys if built in another order.
        return (
                clientId +
                        "*IDToken" + idTokenIdentifier +
                        "*FederatedToken" + foreignTokenIdentifier +
                        "*metadata" +
                        scope.joinToString(separator = ",", prefix = "*")
                )
    }

    /**
     * Checks if the [SessionMetadata] corresponding to this instance is reusable for the provided parameters
     */
    fun checkReusability(
        requestedClientId: String,
        request: SessionRequest,
        metadataKey: Key,
    ): Boolean {
        // Metadata is reused only when the request asks for no scope outside it, comes from the
        // same client, has matching tokens and requests no user info.
        return isSubsetOfScope(request.scope) &&
                isSameClient(requestedClientId) &&
                areMatchingTokensIfPresent(
                    idToken = request.idToken,
                    federatedToken = request.federatedToken,
                    metadataKey = metadataKey,
                ) &&
                request.requiredUserInfo.isNullOrEmpty()
    }

    internal companion object {
        val ID_TOKEN_CORE_IDENTITY_CLAIMS: Set<StandardClaim> =
            setOf(StandardClaim.ISSUER, StandardClaim.SUBJECT, StandardClaim.AUDIENCE)

        /**
         * Claims used to compute the federated token identifier
         */
        val CLAIMS_FOR_FEDERATED_TOKEN_HMAC =
            ID_TOKEN_CORE_IDENTITY_CLAIMS + setOf(
                StandardClaim.DISPLAY_NAME,
                StandardClaim.GIVEN_NAMES,
                StandardClaim.FAMILY_NAMES,
                StandardClaim.MIDDLE_NAMES,
                StandardClaim.EMAIL,
                StandardClaim.EMAIL_VERIFIED,
                StandardClaim.BIRTH_DATE,
                StandardClaim.PHONE_NUMBER,
                StandardClaim.PHONE_NUMBER_VERIFIED,
            )
    }
}
