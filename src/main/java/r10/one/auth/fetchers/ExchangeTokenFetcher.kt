/*
 * Fetches one audience's exchange token from a session, failing when the response omits it. Every
 * constructor reduces to a configuration, from which the artifact request and descriptor are built
 * once; fetch reuses that request.
 */
package r10.one.auth.fetchers

import r10.one.auth.ErrorCode
import r10.one.auth.ExchangeTokenConfiguration
import r10.one.auth.ExchangeTokenConfigurationBuilder
import r10.one.auth.InvalidServerResponseError
import r10.one.auth.Session
import r10.one.auth.Token
import r10.one.auth.artifacts
import r10.one.auth.exchangeToken

/**
 * Fetches a CAT for a specific audience, as specified by [exchangeToken].
 */
class ExchangeTokenFetcher private constructor(private val configuration: ExchangeTokenConfiguration) : TokenFetcher {

  private val audienceName = configuration.audience

  private val artifactRequest = artifacts {
    add(exchangeToken(configuration))
  }

  override val descriptor: TokenDescriptor

  constructor(
    audience: String,
    scope: Set<String>? = null
  ) : this(ExchangeTokenConfiguration(audience, scope))

  constructor(
    configuration: ExchangeTokenConfigurationBuilder.() -> Unit
  ) : this(ExchangeTokenConfigurationBuilder().apply(configuration).build())

  /**
   * Kotlin runs initializers in declaration order, so audienceName is already set here; descriptor
   * has no initializer and must be assigned.
   */
  init {
    val uniqueName = configuration.generateUniqueName()
    descriptor = describeToken(
      uniqueName = uniqueName,
      humanizedName = "CAT Exchange Token for $audienceName",
      audiences = setOf(audienceName),
      purpose = TokenPurpose.EXCHANGE
    )
  }

  private val missingAudienceErrorMessage = "Expected an exchange token for $audienceName but it was not returned"

  override suspend fun fetch(session: Session): Token {
    val fetched = session.artifacts(artifactRequest)

    val exchangeToken = fetched.exchangeToken(audienceName)
    // Null means no token came back for this audience.
    if (exchangeToken == null) {
      throw InvalidServerResponseError(
        ErrorCode.IDSR0013,
        missingAudienceErrorMessage
      )
    }
    return exchangeToken
  }

  companion object {
    /**
     * Audience svc with scope {read, write} yields cat.ET[aud=svc,scope=read,write], scopes in the
     * set's iteration order; a null scope leaves nothing after scope=.
     */
    private fun ExchangeTokenConfiguration.generateUniqueName(): String {
      val scope = this.scope?.joinToString(",") ?: ""
      val generatedName = "cat.ET[aud=${audience},scope=$scope]"

      return generatedName
    }
  }
}
