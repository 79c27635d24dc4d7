package r10.one.auth.fetchers

import r10.one.auth.Token

/**
 * Retrieves a token given the implementation provided by that fetcher.
 *
 * The token described by [descriptor] is what this fetcher provides.
 */
interface TokenFetcher : ArtifactFetcher<Token> {
    /**
     * Declared as val, so implementations may supply a getter computed on each access.
     */
    override val descriptor: TokenDescriptor
}
