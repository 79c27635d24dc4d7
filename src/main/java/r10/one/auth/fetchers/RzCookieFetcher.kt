/*
 * Singleton fetcher that sends one prebuilt Rz cookie request per session and throws when no
 * cookie model returns.
 */
package r10.one.auth.fetchers

import r10.one.auth.Cookie
import r10.one.auth.ErrorCode
import r10.one.auth.InvalidServerResponseError
import r10.one.auth.Session
import r10.one.auth.artifacts
import r10.one.auth.getRzCookieModel
import r10.one.auth.rzCookie
import r10.one.auth.toCookieWithTtl

/**
 * Fetches an Rz cookie.
 */
object RzCookieFetcher : CookieFetcher {

  /**
   * Defaults from describeCookie give uniqueName cookies.rz and humanizedName Rz cookie.
   */
  override val descriptor: CookieDescriptor = describeCookie("Rz")

  private val artifactRequest = artifacts {
    add(rzCookie())
  }

  override suspend fun fetch(session: Session): Cookie {
    val fetched = session.artifacts(artifactRequest)
    val cookie = fetched.getRzCookieModel()

    val cookieModel = cookie?.toCookieWithTtl(RZ_COOKIE_STALE_AFTER_SECONDS)
    return cookieModel
      ?: throw InvalidServerResponseError(
      ErrorCode.IDSR0012,
      "Expected an Rz cookie artifact but it was not returned"
    )
  }

  /**
   * Getter yields 3600 seconds, the one-hour time to live applied to each fetched cookie.
   */
  private val RZ_COOKIE_STALE_AFTER_SECONDS: Long
    get() = 60L * 60L
}
