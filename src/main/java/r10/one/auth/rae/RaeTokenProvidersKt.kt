@file:JvmName("RaeTokenProvidersKt")

package r10.one.auth.rae

import r10.one.auth.providers.SessionProviderArtifacts

/**
 * Builds the fetcher from the given configuration block and binds it to this provider.
 */
fun SessionProviderArtifacts.raeAccessToken(
    configuration: ConfigurationBuilder.() -> Unit
): SessionProviderArtifacts.BoundTokenFetcher {
    return BoundTokenFetcher(RaeTokenFetcher(configuration))
}
