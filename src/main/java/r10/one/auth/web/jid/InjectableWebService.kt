package r10.one.auth.web.jid

import r10.one.auth.ExpiringArtifact
import r10.one.auth.providers.ArtifactProvider
import r10.one.auth.web.UriPatternGroup

/**
 * Common view of a web service's name, providers and URI specific behavior,
 * implemented by [WebService] and [JIDWebService].
 */
internal interface InjectableWebService {
    val serviceName: String
    /**
     * Null when the service has no providers, as for a service built by JIDServiceBuilder.
     */
    val providers: Map<String, ArtifactProvider<ExpiringArtifact>>?
	val uriSpecificBehavior: Map<UriPatternGroup, WebService.Behavior>
}
