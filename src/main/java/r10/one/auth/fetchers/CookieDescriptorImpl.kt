package r10.one.auth.fetchers

/**
 * @param cookieName The name of the cookie to fetch, e.g., ``Ra``
 */
internal data class CookieDescriptorImpl(
  override val cookieName: String,
  override val uniqueName: String,
  override val humanizedName: String
) : CookieDescriptor
