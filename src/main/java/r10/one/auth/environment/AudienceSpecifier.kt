package r10.one.auth.environment

import r10.one.auth.annotations.InternalIdSdkApi

/**
 * Defines an audience we may wish to use.
 *
 */
@InternalIdSdkApi
public interface AudienceSpecifier {
    /**
     * Lookup key into an environment's audience map; must match a registered key.
     */
    public val name: String
}
