package r10.one.auth.environment

/**
 * Represents an environment we may access.
 *
 * @see RakutenEnv
 */
public interface Environment {
    /**
     * Human-readable label, used in error messages.
     */
    public val name: String
}
