package r10.one.auth.web.jid

import r10.one.auth.ExpiringArtifact
import r10.one.auth.providers.ArtifactProvider
import r10.one.auth.web.UriPatternGroup

/**
 * Configurations for authentication against a web service.
 *
 * @param uriSpecificBehavior allows including or excluding certain URIs from automated
 * 	SSO; empty by default.
 */

data class WebService(
    override val serviceName: String,
    override val providers: Map<String, ArtifactProvider<ExpiringArtifact>>?,
    override val uriSpecificBehavior: Map<UriPatternGroup, Behavior> = emptyMap()
) : InjectableWebService {

    /**
     * Sealed, so only AutoSSO and Exclude exist and a when over Behavior can be exhaustive;
     * Exclude patterns are ordered before AutoSSO within a service when matching.
     */
    sealed class Behavior {
        /**
         * URIs for which automated SSO applies.
         */
        object AutoSSO : Behavior()

        /**
         * URIs excluded from automated SSO. Within a service these take precedence
         * over its other behaviors.
         */
        object Exclude : Behavior()
    }

}
