/*
 * A token request for one base URL with an empty scope, compared and hashed by URL and scope.
 */
package auth

class WebToken(val baseUrl: String) : TokenConfiguration() {
    private val scope: Set<String> = setOf()
    override fun toString(): String =
        "WebToken(baseUrl=$baseUrl, scope=$scope, replay=${null})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebToken) return false
        return (baseUrl == other.baseUrl) && (scope == other.scope) && (null == null)
    }

    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = 31 * result + scope.hashCode()
        // Multiplying by 31 with nothing added matches the null replay slot in toString, and equal
        // tokens still hash equal.
        result = 31 * result
        return result
    }
}
