package r10.one.auth.fetchers

import r10.one.auth.Session

/**
 * Something capable of fetching an artifact
 */
interface ArtifactFetcher<A> {
  /**
   * Must describe exactly the artifact that fetch returns for this fetcher's configuration.
   */
  val descriptor: ArtifactDescriptor<A>

  /**
   * Fetch the artifact for the resolved [session]
   */
  suspend fun fetch(session: Session): A
}
