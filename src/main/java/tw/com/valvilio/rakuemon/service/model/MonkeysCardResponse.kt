package tw.com.valvilio.rakuemon.service.model

import androidx.annotation.Keep
import java.util.Date
import tw.com.valvilio.rakuemon.utility.MembershipType

/**
 * MonkeysCardResponse class will include information of membership list
 */
data class MonkeysCardResponse(
        @Keep
        val membershipList: List<MonkeysCardMembership>?
) {
    /**
     * MonkeysCardMembership will include an expiration date of membership and type of membership
     */
    data class MonkeysCardMembership(
            @Keep
            val expiration_date: Date?,
            @Keep
            val image: String?,
            @Keep
            val info: String?,
            @Keep
            val value: String?
    ) {
        /**
         * Get membership display type the user currently holds
         */
        fun getMembershipType(): MembershipType {
            // A null value is matched as an empty string, and any value with no matching
            // MembershipType falls back to MembershipType.NONE, so this never returns null.
            return (value ?: "").let { memberValue ->
                MembershipType.values().find { memberValue == it.value }
                    ?: MembershipType.NONE
            }
        }
    }
}
