/*
 * Token configuration defined by scopes, an optional audience and an optional base URL, with
 * content-based equality. A fixed token endpoint is part of equality, hashing and the printed
 * form.
 */
package auth

class RTokenConfig(
    val scopes: Set<String>,
    val catAudience: String?,
    val baseUrl: String?
): TokenConfiguration() {

    /**
     * Every instance holds the same path, so equality in practice depends on the three constructor
     * values.
     */
    val tokenEndpoint: String = "/twichibaapp/access_token"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RTokenConfig) return false

        if (catAudience != other.catAudience) return false
        if (scopes != other.scopes) return false
        if (baseUrl != other.baseUrl) return false
        if (tokenEndpoint != other.tokenEndpoint) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, and each step multiplies by 31, so equal objects get equal
        // hashes.
        var result = catAudience?.hashCode() ?: 0
        result = 31 * result + scopes.hashCode()
        result = 31 * result + (baseUrl?.hashCode() ?: 0)
        result = 31 * result + tokenEndpoint.hashCode()
        return result
    }

    override fun toString(): String {
        return "RToken(catAudience=$catAudience, scopes=$scopes, baseUrl=$baseUrl, tokenEndpoint=$tokenEndpoint)"
    }
}
