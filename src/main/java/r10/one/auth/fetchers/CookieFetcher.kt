/*
 * Narrows an artifact fetcher to cookies, requiring a cookie-specific descriptor.
 */
package r10.one.auth.fetchers

import r10.one.auth.Cookie

interface CookieFetcher : ArtifactFetcher<Cookie> {
  override val descriptor: CookieDescriptor
}
