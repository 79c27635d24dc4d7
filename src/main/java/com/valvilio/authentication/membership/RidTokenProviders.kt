/*
 * Wraps a RidTokenFetcher built from the given configuration as a bound token fetcher of these
 * artifacts.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class)

package com.valvilio.authentication.membership

import com.valvilio.authentication.sdk.RidConfiguration
import r10.one.auth.providers.SessionProviderArtifacts

internal fun SessionProviderArtifacts.toBoundTokenFetcher(configuration: RidConfiguration): SessionProviderArtifacts.BoundTokenFetcher {
    return  this.BoundTokenFetcher(RidTokenFetcher(configuration))
}
