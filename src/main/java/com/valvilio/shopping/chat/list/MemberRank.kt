package com.valvilio.shopping.chat.list

/**
 * The shopper's member rank as the chat API reports it; a rank the app does not know is UNKNOWN.
 */
enum class MemberRank(val avatarTextColor: Int, val backgroundColor: Int) {
    SILVER(0xFFFFFFFF.toInt(), 0xFF9E9E9E.toInt()),
    BRONZE(0xFFFFFFFF.toInt(), 0xFFA0652E.toInt()),
    GOLD(0xFFFFFFFF.toInt(), 0xFFC9A227.toInt()),
    UNKNOWN(0xFFFFFFFF.toInt(), 0xFFBDBDBD.toInt());

    companion object {
        fun fromId(id: String?): MemberRank = entries.firstOrNull { it.name.equals(id, ignoreCase = true) } ?: UNKNOWN
    }
}
