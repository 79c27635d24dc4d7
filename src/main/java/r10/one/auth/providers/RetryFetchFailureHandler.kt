/*
 * Reports one failed fetch attempt without throwing: the error is recorded on the provider's span,
 * and then a warning tagged with shortName is logged.
 */
package r10.one.auth.providers

import r10.one.auth.providers.LocalLog.logWarning
import r10.one.auth.telemetry.logToSpan

internal class RetryFetchFailureHandler(private val provider: FreshArtifactProvider<*, *>, private val shortName: String) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = error.logToSpan(provider.span).let {
        logWarning(it) { "[$shortName] Current attempt did not return an artifact" }
    }
}
