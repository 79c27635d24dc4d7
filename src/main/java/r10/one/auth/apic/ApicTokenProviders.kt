@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.apic

import r10.one.auth.providers.SessionProviderArtifacts

/**
 * Creates an API-C token fetcher from [configuration] and binds it to these session provider artifacts.
 */
fun SessionProviderArtifacts.apic(
    configuration: ConfigurationBuilder.() -> Unit
): SessionProviderArtifacts.BoundTokenFetcher {
    // A new fetcher is created on each call, so each binding gets its own configuration.
    val fetcher = ApicTokenFetcher(configuration)
    return BoundTokenFetcher(fetcher)
}
