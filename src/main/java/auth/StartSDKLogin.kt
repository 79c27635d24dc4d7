/*
 * ApiConfig variant carrying the URL that starts an SDK login.
 */
package auth

data class StartSDKLogin(
    val url: String,
) : ApiConfig()
