@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.environment

/**
 * Defines an API environment, by specifying the URL of the
 * authorization service, all of the audiences within the environment, and their URLs
 *
 * @see RakutenEnv
 */
public interface AuthorizationServiceEnvironment: Environment {
    /**
     * Provides the base URL of the Authorization Service.
     */
    public val authorizationServiceBaseUrl: String

    /**
     * Returns an audience object for a given specifier.
     *
     * @param specifier An audience specifier.
     */
    public fun audience(specifier: AudienceSpecifier): AudienceConfiguration
}
