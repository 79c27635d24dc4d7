/*
 * Plain holder of the redirect URL for a web-init login.
 */
package auth

data class WebInitLogin(
    val redirectUrl: String,
)
