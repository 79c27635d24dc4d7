/*
 * Immutable audience record; its data-class copy lets environments override names.
 */
package r10.one.auth.environment

internal data class AudienceConfigurationModel(
    override val audienceName: String,
    override val baseUrl: String
) : AudienceConfiguration
