/*
 * Builds the security policy by disabling user presence on the builder.
 */
package auth

import r10.one.auth.SecurityPolicyBuilder

class SecurityPolicyConfigurator(val config: IdSdkConfiguration) :
    (SecurityPolicyBuilder) -> Unit {
    override fun invoke(b: SecurityPolicyBuilder) {
        b.disableUserPresence()
    }

}
