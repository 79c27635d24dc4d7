package r10.one.auth.web.jid

import r10.one.auth.ErrorCode
import r10.one.auth.ExpiringArtifact
import r10.one.auth.InvalidParameterError
import r10.one.auth.providers.ArtifactProvider
import r10.one.auth.web.UriPatternGroup

/**
 * Builds a [WebService] from a name, its token and cookie providers (keyed by cookie name) and its
 * URI specific behavior.
 */
open class WebServiceBuilder {
    var name: String? = null
    var providers: Map<String, ArtifactProvider<ExpiringArtifact>>? = null
    var uriSpecificBehavior: Map<UriPatternGroup, WebService.Behavior> = emptyMap()

    @Throws(InvalidParameterError::class)
    internal open fun build(): InjectableWebService {
        val serviceName = name
        val serviceProviders = providers
        if (serviceName == null || serviceProviders == null) {
            throw InvalidParameterError(
                ErrorCode.IDIP0032, "For Ra/Rz cookies define a serviceId, " +
                    "or both a name and provider for Tokens and Cookie providers")
        }
        return WebService(serviceName, serviceProviders, uriSpecificBehavior)
    }
}
