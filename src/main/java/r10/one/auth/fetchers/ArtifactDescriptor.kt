package r10.one.auth.fetchers

/**
 * Describes one artifact of type A; the type parameter ties a descriptor to the fetcher that
 * produces A, so a descriptor and its fetcher agree on the result type.
 */
interface ArtifactDescriptor<A> {
  /**
   * A unique (relative to other [ArtifactDescriptor]s) name for the [ArtifactFetcher.fetch] action this fetcher is
   * responsible for.  No two _different_ [ArtifactDescriptor]s should, by definition, describe the _same_ artifact.
   * Recall that request-time configuration instances, such as [r10.one.auth.ExchangeTokenConfiguration], can be used
   * to generate multiple [ArtifactDescriptor]s, so this should take the _final configured_ instance of this artifact
   * into account.
   *
   * Whatever mapping your [ArtifactFetcher.fetch] implementation uses must be one-to-one.
   */
  val uniqueName: String

  /**
   * The humanized name of this artifact.
   *
   * Whereas [uniqueName] is used by a computer to uniquely identify the nature of fetched artifacts, it should be
   * obvious, when read by humans, what this artifact is.
   */
  val humanizedName: String
}
