package r10.one.auth

/**
 * The security settings of a [Client], built by [SecurityPolicyBuilder].
 */
interface SecurityPolicy {
    /** Used for only testing */
    val persistenceDisabledForTesting: Boolean

    /** Grace period for user presence, in seconds. */
    val userPresenceGracePeriod: Int

    /** Whether user presence is disabled. */
    val userPresenceDisabled: Boolean
}
