/*
 * Holds the three security policy settings as an immutable value implementing SecurityPolicy.
 */
package r10.one.auth

internal data class DefaultSecurityPolicy(
    override val persistenceDisabledForTesting: Boolean,
    override val userPresenceGracePeriod: Int,
    override val userPresenceDisabled: Boolean,
) : SecurityPolicy
