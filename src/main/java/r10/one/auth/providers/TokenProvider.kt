package r10.one.auth.providers

import r10.one.auth.Token
import r10.one.auth.fetchers.TokenDescriptor

/**
 * A provider of tokens.
 */
public interface TokenProvider : ArtifactProvider<Token> {
    /**
     * The descriptor of the fetcher this token provider was created with.
     */
    public override val descriptor: TokenDescriptor
}
