package r10.one.auth

import android.util.Log

/** A builder for [SecurityPolicy] */
@ClientRequestDsl
public class SecurityPolicyBuilder internal constructor(
    blueprint: SecurityPolicy? = null
) {

    /** Used for only testing */
    public var persistenceDisabledForTesting: Boolean

    /**
     * Grace period for user presence.
     * In seconds. Default: 5 minutes
     */
    public var userPresenceGracePeriod: Int

    /** Whether user presence is disabled. */
    private var userPresenceDisabled: Boolean = false

    /**
     * Without a blueprint: persistence stays enabled and the grace period is 300 seconds.
     */
    init {
        if (blueprint != null) {
            persistenceDisabledForTesting = blueprint.persistenceDisabledForTesting
            userPresenceGracePeriod = blueprint.userPresenceGracePeriod
        } else {
            persistenceDisabledForTesting = false
            userPresenceGracePeriod = 300
        }
    }

    /** Build the [SecurityPolicy] from this builder */
    internal fun build(): SecurityPolicy {

        // Above 86400 seconds user presence is disabled rather than clamped. Exactly 86400 is
        // still allowed, and the large value is passed on unchanged.
        if (userPresenceGracePeriod > MAX_GRACE_PERIOD_DURATION_SECONDS) {
            Log.w("r10.one.auth.core", "Value for `userPresenceGracePeriod` is too large. User presence will be disabled.")
            disableUserPresence()
        }

        return DefaultSecurityPolicy(
            persistenceDisabledForTesting = persistenceDisabledForTesting,
            userPresenceGracePeriod = userPresenceGracePeriod,
            userPresenceDisabled = userPresenceDisabled
        )
    }

    /**
     * Disables user presence.
     */
    public fun disableUserPresence() {
        // Nothing in this builder clears the flag, so a later build on the same builder also keeps
        // user presence disabled.
        this.userPresenceDisabled = true
    }

    private companion object {

        /**
         * Up to one day is allowed.
         */
        const val MAX_GRACE_PERIOD_DURATION_SECONDS = 86400
    }
}
