/*
 * ApiConfig variant carrying request headers and the redirect URL to follow.
 */
package auth

data class FinishWebInit(
    val header: Map<String, String>,
    val redirectUrl: String,
) : ApiConfig()
