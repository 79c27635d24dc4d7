package r10.one.auth.web.jid

import r10.one.auth.ExpiringArtifact
import r10.one.auth.providers.ArtifactProvider
import r10.one.auth.web.UriPatternGroup

/**
 * Web service identified by [serviceId] for the `Ra` and `Rz` cookies.
 *
 * @property serviceId identifies the service for the `Ra` and `Rz` cookies
 * @property requireRaCookie whether the `Ra` cookie is required
 * @property requireRzCookie whether the `Rz` cookie is required
 */
internal data class JIDWebService(
	val serviceId: String,
	val requireRaCookie: Boolean = true,
	val requireRzCookie: Boolean = true,
	override val serviceName: String,
	override val providers: Map<String, ArtifactProvider<ExpiringArtifact>>?,
	override val uriSpecificBehavior: Map<UriPatternGroup, WebService.Behavior>
) : InjectableWebService {

	/** Uses [serviceId] as the service name and has no providers. */
	constructor(
		serviceId: String,
		requireRaCookie: Boolean,
		requireRzCookie: Boolean,
		uriSpecificBehavior: Map<UriPatternGroup, WebService.Behavior>
	) : this(serviceId, requireRaCookie, requireRzCookie, serviceId, null, uriSpecificBehavior)
}
