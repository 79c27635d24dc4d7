package com.valvilio.shopping.chat.list

/**
 * The shopper's member rank as the chat API reports it; a rank the app does not know is UNKNOWN.
 */
enum class MemberRank {
    SILVER,
    BRONZE,
    GOLD,
    UNKNOWN;

    companion object {
        fun fromId(id: String?): MemberRank = entries.firstOrNull { it.name.equals(id, ignoreCase = true) } ?: UNKNOWN
    }
}
