/*
 * Configures the auth client builder with the staging or production environment taken from the
 * manager's configuration, the client id, and the security policy.
 */
package auth

import r10.one.auth.DefaultClientBuilder
import r10.one.auth.environment.RakutenEnv

class ClientConfigurator(
    val state: AuthManager,
    val config: IdSdkConfiguration
) : (DefaultClientBuilder) -> Unit {
    override fun invoke(b: DefaultClientBuilder) {
        b.env = if (state.configuration.isStaging) RakutenEnv.STG else RakutenEnv.PROD
        b.clientId = config.clientId
        b.securityPolicy(SecurityPolicyConfigurator(config))
    }

}
