/*
 * Adapts mapAndReport on the given ExceptionLogger to a plain (Exception) -> Unit callback.
 */
package auth

import app.campaign.ui.ExceptionLogger
import app.util2.mapAndReport

internal class ExceptionReporter(
    private val exceptionLogger: ExceptionLogger
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        exception.mapAndReport(exceptionLogger)
    }
}
