/*
 * Wraps a token fetcher as a TokenProvider; SimpleArtifactProvider does the providing, with the
 * session and fetcher passed straight to it.
 */
package r10.one.auth.providers

import r10.one.auth.Token
import r10.one.auth.fetchers.TokenDescriptor
import r10.one.auth.fetchers.TokenFetcher
import r10.one.auth.session.SessionProvider

internal class SimpleTokenProvider(sessionProvider: SessionProvider, fetcher: TokenFetcher) :
    SimpleArtifactProvider<Token, TokenFetcher>(sessionProvider, fetcher), TokenProvider {
    /**
     * Read from the fetcher once at construction, so the provider reports the descriptor of the
     * fetcher it was built with.
     */
    override val descriptor: TokenDescriptor = fetcher.descriptor
}
