/*
 * Sealed auth choice: a TokenConfiguration, or request headers with a cache namespace.
 */
package auth

sealed interface AuthAction {
    data class Default(
        val configuration: TokenConfiguration,
    ) : AuthAction

    data class Rid(
        val headers: Map<String, String>,
        val cacheNamespace: String,
    ) : AuthAction
}
