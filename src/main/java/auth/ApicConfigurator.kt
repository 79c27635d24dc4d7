/*
 * Copies RTokenConfig values onto a ConfigurationBuilder when invoked; base URL and custom
 * audience are set only when non-blank, while scope and token endpoint are always set.
 */
package auth

import r10.one.auth.apic.ConfigurationBuilder

internal class ApicConfigurator(
    private val config: RTokenConfig
) : (ConfigurationBuilder) -> Unit {

    override fun invoke(builder: ConfigurationBuilder) {

        config.baseUrl
            .takeUnless { it.isNullOrBlank() }
            ?.let { builder.setBaseUrl(it) }

        config.catAudience
            .takeUnless { it.isNullOrBlank() }
            ?.let { builder.setCustomAudienceName(it) }

        builder.setScope(config.scopes)
        builder.setTokenEndpoint(config.tokenEndpoint)

    }

}
