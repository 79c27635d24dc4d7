package r10.one.auth.fetchers

import r10.one.auth.Token

/**
 * Adds audiences and purpose so callers can tell which services a token serves and how it is meant
 * to be used.
 */
interface TokenDescriptor : ArtifactDescriptor<Token> {

  /**
   * The audiences that this token will be valid for.  This is the minimum list of audiences this artifact is capable
   * of authenticating, not every audience that might go _into_ requesting this artifact.
   */
  val audiences: Set<String>

  /**
   * The purpose that the returned token will or should be used for.
   */
  val purpose: TokenPurpose
}
