package r10.one.auth.environment

/**
 * Contains details an audience may have.
 *
 */
public interface AudienceConfiguration {
    /**
     * Root URL that requests for this audience are sent to.
     */
    public val baseUrl: String
    /**
     * Audience identifier, which may differ per environment from the specifier name.
     */
    public val audienceName: String
}
