package r10.one.auth.providers

import r10.one.auth.Cookie
import r10.one.auth.fetchers.CookieDescriptor
import r10.one.auth.fetchers.CookieFetcher

/** An asynchronous [CookieProvider] built on [FreshArtifactProvider].
 * Its [descriptor] is the descriptor of the fetcher given in the options.
 * **/
internal class FreshCookieProvider(options: FreshArtifactOptions<Cookie, CookieFetcher>) : FreshArtifactProvider<Cookie, CookieFetcher>(options), CookieProvider {
    /**
     * Narrows the inherited descriptor to CookieDescriptor, taken from the fetcher in options, so
     * it always matches that fetcher.
     */
    override val descriptor: CookieDescriptor = options.fetcher.descriptor
}
