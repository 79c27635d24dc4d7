/*
 * Every read of artifacts builds a new SessionProviderArtifacts wrapping this provider.
 */
package r10.one.auth.providers

import r10.one.auth.session.SessionProvider

val SessionProvider.artifacts: SessionProviderArtifacts
    get() = SessionProviderArtifacts(this)
