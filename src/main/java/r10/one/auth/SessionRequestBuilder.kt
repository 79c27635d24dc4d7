/*
 * Gathers session request settings in mutable fields and turns them into a SessionRequest. Token
 * fields hold raw strings: build wraps each non-null one in IDToken and applyFrom reads raw back,
 * so a request can be copied into a builder, changed and rebuilt.
 */
package r10.one.auth

import r10.one.auth.idtoken.IDToken

@SessionRequestDsl
class SessionRequestBuilder
/**
 * The internal constructor is marked PublishedApi so public inline functions may call it.
 */
@PublishedApi
internal constructor() {
  private var clientAssertion: ClientAssertion? = null
  private var clientAssertionProvider: ClientAssertionProvider? = null
  var scope: Set<String>? = null

  var preferredAccount: String? = null
  var legacyCredential: LegacyCredential? = null
  var idToken: String? = null
  var federatedToken: String? = null
  var requiredUserInfo: Set<String>? = null

  // Null fields stay null, and each call creates a new request.
  fun build(): SessionRequest =
      SessionRequest(
          clientAssertion,
          clientAssertionProvider,
          scope,
          preferredAccount,
          legacyCredential,
          idToken?.let { IDToken(it) },
          federatedToken?.let { IDToken(it) },
          requiredUserInfo
      )

  fun clientAssertion(block: ClientAssertionBuilder.() -> Unit) {
    // Each call replaces any earlier assertion with one built from this block alone.
    clientAssertion = ClientAssertionBuilder().apply(block).build()
  }

  fun clientAssertionProvider(block: ClientAssertionProviderBuilder.() -> Unit) {
    clientAssertionProvider = ClientAssertionProviderBuilder().apply(block).build()
  }

  fun legacyCredential(block: LegacyCredentialBuilder.() -> Unit) {
    legacyCredential = LegacyCredentialBuilder().apply(block).build()
  }

  // Copies every field of the request back into the builder.
  internal fun applyFrom(request: SessionRequest) {
    clientAssertion = request.clientAssertion
    clientAssertionProvider = request.clientAssertionProvider
    scope = request.scope
    preferredAccount = request.preferredAccount
    legacyCredential = request.legacyCredential
    idToken = request.idToken?.raw
    federatedToken = request.federatedToken?.raw
    requiredUserInfo = request.requiredUserInfo
  }
}
