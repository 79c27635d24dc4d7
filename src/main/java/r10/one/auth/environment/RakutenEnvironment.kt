/*
 * Resolves audience specifiers for one environment against a fixed map keyed by specifier name.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.environment

internal class RakutenEnvironment(
    override val name: String,
    override val authorizationServiceBaseUrl: String,
    private val audiences: Map<String, AudienceConfiguration>
) : AuthorizationServiceEnvironment {
    /**
     * Looks up by specifier.name, not by object identity; an unknown name throws
     * IllegalArgumentException naming both the audience and this environment.
     */
    override fun audience(specifier: AudienceSpecifier): AudienceConfiguration = audiences[specifier.name]
        ?: throw IllegalArgumentException("Audience '${specifier.name}' is not supported in $name")
}
