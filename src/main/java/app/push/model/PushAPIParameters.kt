/*
 * Optional exchange token and client credentials for push API calls; each may be null.
 */
package app.push.model

public data class PushAPIParameters(
  public val exchangeToken: String?,
  public val clientId: String?,
  public val clientSecret: String?
)
