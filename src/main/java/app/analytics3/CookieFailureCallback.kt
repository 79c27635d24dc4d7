/*
 * Logs a cookie-loading failure, then forwards the exception to onError.
 */
package app.analytics3

class CookieFailureCallback(
    val onError: (Exception) -> Unit
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        AnalyticsLogger().log("Rp cookie loading failed", exception)
        onError(exception)
    }
}
