/*
 * Top-level entry points that build a configuration through the DSL, or wrap an existing
 * configuration or a base URL string as a provider.
 */
package r10.one.auth

import r10.one.auth.telemetry.TelemetryTracer

fun serviceConfiguration(block: ServiceConfigurationBuilder.() -> Unit) =
    ServiceConfigurationBuilder().apply(block).build()

fun ServiceConfiguration.toServiceConfigurationProvider() = ServiceConfigurationProvider.Wrapped(this)

fun String.toServiceConfigurationProvider(
    telemetryTracer: TelemetryTracer
) = ServiceConfigurationProvider.WrappedFromUrl(this, telemetryTracer)
