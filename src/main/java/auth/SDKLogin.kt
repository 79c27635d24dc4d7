/*
 * Plain holder of an SDK login URL, not an ApiConfig subtype.
 */
package auth

data class SDKLogin(
    val url: String,
)
