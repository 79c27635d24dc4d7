package r10.one.auth.providers

import r10.one.auth.Token
import r10.one.auth.fetchers.TokenDescriptor
import r10.one.auth.fetchers.TokenFetcher

/** An asynchronous [TokenProvider] built on [FreshArtifactProvider].
 * Its [descriptor] is the descriptor of the fetcher given in the options.
 * **/
internal class FreshTokenProvider(options: FreshArtifactOptions<Token, TokenFetcher>) : FreshArtifactProvider<Token, TokenFetcher>(options), TokenProvider {
    /**
     * Narrows the inherited descriptor to TokenDescriptor, taken from the fetcher in options, so
     * it always matches that fetcher.
     */
    override val descriptor: TokenDescriptor = options.fetcher.descriptor
}
