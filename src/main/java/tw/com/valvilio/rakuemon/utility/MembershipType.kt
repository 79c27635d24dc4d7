/*
 * Maps membership-tier strings to constants; unmatched strings resolve to NONE.
 */
package tw.com.valvilio.rakuemon.utility

enum class MembershipType(val value: String) {
	NONE(""),
	VIP("VIP"),
	VVIP("VVIP");

	companion object {

		/**
		 * Matching is case-sensitive, so "vip" gives NONE.
		 */
		fun fromValue(value: String): MembershipType {
			for (v in MembershipType.values()) {
				if (v.value == value) {
					return v
				}
			}

			return MembershipType.NONE
		}
	}
}
