/*
 * ApiConfig variant that carries the URL used to start logout.
 */
package auth

data class StartLogout(val url: String) : ApiConfig()
