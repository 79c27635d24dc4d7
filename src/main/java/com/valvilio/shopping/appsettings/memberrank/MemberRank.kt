/*
 * Defines the five member ranks from GENERAL to PLATINUM. Each rank has a code string matched by
 * findByCode and by RankRule.rankId, plus the label, text color, background color and medal
 * resources used to display it.
 */
package com.valvilio.shopping.appsettings.memberrank

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valvilio.shopping.R

/**
 * Declaration order matters. nextRank, previousRank and the <= comparison in setUpgradeToWording
 * all work on ordinals, so a new rank must be inserted in its rank position.
 */
enum class MemberRank(
    val code: String,
    @StringRes val text: Int,
    @ColorRes val color: Int,
    @ColorRes val backgroundColor: Int,
    @DrawableRes val medal: Int,
) {
    /**
     * GENERAL is the fallback for null LiveData values and unknown codes. Its colors also fill an
     * empty percent bar.
     */
    GENERAL(
        code = "R1",
        text = R.string.rank_text_general,
        color = R.color.rank_color_general,
        backgroundColor = R.color.rank_background_general,
        medal = R.drawable.general_medal,
    ),
    BRONZE(
        code = "R2",
        text = R.string.rank_text_bronze,
        color = R.color.rank_color_bronze,
        backgroundColor = R.color.rank_background_bronze,
        medal = R.drawable.bronze_medal,
    ),
    SILVER(
        code = "R3",
        text = R.string.rank_text_silver,
        color = R.color.rank_color_silver,
        backgroundColor = R.color.rank_background_silver,
        medal = R.drawable.silver_medal,
    ),
    GOLD(
        code = "R4",
        text = R.string.rank_text_gold,
        color = R.color.rank_color_gold,
        backgroundColor = R.color.rank_background_gold,
        medal = R.drawable.gold_medal,
    ),
    PLATINUM(
        code = "R5",
        text = R.string.rank_text_platinum,
        color = R.color.rank_color_platinum,
        backgroundColor = R.color.rank_background_platinum,
        medal = R.drawable.platinum_medal,
    );
}
