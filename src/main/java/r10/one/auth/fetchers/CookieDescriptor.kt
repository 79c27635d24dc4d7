package r10.one.auth.fetchers

import r10.one.auth.Cookie

/**
 * Narrows ArtifactDescriptor to cookies and adds the cookie's own name alongside the unique and
 * humanized names.
 */
interface CookieDescriptor : ArtifactDescriptor<Cookie> {

  /**
   * The name of the cookie artifact you'll be receiving.
   */
  val cookieName: String
}

/**
 * Convenience function for creating an instance of a cookie [ArtifactDescriptor]
 *
 * @param cookieName the name of the cookie, eg ``Ra``
 * @param uniqueName eg ``cookies.ra``
 * @param humanizedName eg ``Ra cookie``
 */
fun describeCookie(
  cookieName: String,
  uniqueName: String = "cookies.${cookieName.lowercase()}",
  humanizedName: String = "$cookieName cookie"
): CookieDescriptor = CookieDescriptorImpl(cookieName, uniqueName, humanizedName)
