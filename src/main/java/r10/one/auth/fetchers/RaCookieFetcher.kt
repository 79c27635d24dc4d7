package r10.one.auth.fetchers

import r10.one.auth.Cookie
import r10.one.auth.ErrorCode
import r10.one.auth.InvalidServerResponseError
import r10.one.auth.Session
import r10.one.auth.artifacts
import r10.one.auth.getRaCookieModel
import r10.one.auth.raCookie
import r10.one.auth.toCookieWithTtl

/**
 * Fetches an Ra cookie for a specific service.
 *
 * @param serviceId the service ID that the cookie is for
 */
class RaCookieFetcher(val serviceId: String) : CookieFetcher {

  /**
   * The service ID is embedded in uniqueName so fetchers for different services never share a
   * descriptor name.
   */
  override val descriptor: CookieDescriptor = describeCookie(
    "Ra",
    uniqueName = "cookies.ra[sid=${serviceId}]",
    humanizedName = "Ra cookie for $serviceId"
  )

  /**
   * Built once per fetcher and reused on every fetch call.
   */
  private val artifactRequest = artifacts {
    add(
      raCookie {
        service = serviceId
      }
    )
  }

  override suspend fun fetch(session: Session): Cookie {
    val fetched = session.artifacts(artifactRequest)
    val cookieModel = fetched.getRaCookieModel()
    // The response carries no expiry, so the fixed TTL below is attached; a null model leads to
    // the throw.
    val cookie = cookieModel?.toCookieWithTtl(RA_COOKIE_TTL_SECONDS)
    return cookie
      ?: throw InvalidServerResponseError(
      ErrorCode.IDSR0011,
      "Expected an Ra cookie artifact but it was not returned"
    )
  }

  private companion object {
    /**
     * Fixed time to live assumed for Ra cookies, since the response carries none.
     */
    @Deprecated(
      "This is stop-gap until Ra cookies have times attached to them; this seconds value could become inaccurate",
      replaceWith = ReplaceWith("Cookie.timeToLiveSeconds")
    )
    /**
     * Ten minutes, i.e. 600 seconds.
     */
    private const val RA_COOKIE_TTL_SECONDS = 10L * 60L
  }
}
