/*
 * Adds a provider-artifacts extension that builds an RAE access-token fetcher from a configuration
 * lambda and wraps it in a BoundTokenFetcher.
 */
@file:JvmName("RaeTokenProvidersKt")

@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.rae

import r10.one.auth.providers.SessionProviderArtifacts

fun SessionProviderArtifacts.raeAccessToken(
    configuration: ConfigurationBuilder.() -> Unit
): SessionProviderArtifacts.BoundTokenFetcher {
    return BoundTokenFetcher(RaeTokenFetcher(configuration))
}
