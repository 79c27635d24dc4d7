package com.valvilio.shopping.chat.list

import com.valvilio.shopping.R

/**
 * The shopper's member rank as the chat API reports it; a rank the app does not know is UNKNOWN.
 */
enum class MemberRank(val avatarTextColor: Int, val backgroundColor: Int, val iconResId: Int, val nameResId: Int) {
    SILVER(0xFFFFFFFF.toInt(), 0xFF9E9E9E.toInt(), R.drawable.silver_medal, R.string.rank_text_silver),
    BRONZE(0xFFFFFFFF.toInt(), 0xFFA0652E.toInt(), R.drawable.bronze_medal, R.string.rank_text_bronze),
    GOLD(0xFFFFFFFF.toInt(), 0xFFC9A227.toInt(), R.drawable.gold_medal, R.string.rank_text_gold),
    UNKNOWN(0xFFFFFFFF.toInt(), 0xFFBDBDBD.toInt(), R.drawable.general_medal, R.string.rank_text_general);

    companion object {
        fun fromId(id: String?): MemberRank = entries.firstOrNull { it.name.equals(id, ignoreCase = true) } ?: UNKNOWN
    }
}
