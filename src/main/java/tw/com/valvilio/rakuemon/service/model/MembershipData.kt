/*
 * Wraps a nullable list of Membership entries, so callers must check null.
 */
package tw.com.valvilio.rakuemon.service.model

data class MembershipData(
        val membershipList: List<Membership>?
)
