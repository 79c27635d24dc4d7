package r10.one.auth.rae

import r10.one.auth.Token

/**
 * An adapter that fetches RAE access tokens.
 */
public interface Adapter {
    /**
     * Configuration errors from the builder surface as IllegalArgumentException when the
     * configuration is built.
     */
    public suspend fun accessToken(configuration: ConfigurationBuilder.() -> Unit): Token
}
