/*
 * Holds the drawable and string resource ids for a membership rank display, with one entry each
 * for Silver, Bronze and Gold. Each entry carries five month-named icons, a person illustration,
 * previous and next rank medal icons, the labels for those two ranks, and a description string.
 * This enum is separate from memberrank.MemberRank: it has no codes, a different entry order and
 * only three entries.
 */
package com.valvilio.shopping.appsettings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valvilio.shopping.R

enum class MemberRank(
    @DrawableRes val febIcon: Int,
    @DrawableRes val marchIcon: Int,
    @DrawableRes val augIcon: Int,
    @DrawableRes val septIcon: Int,
    @DrawableRes val octIcon: Int,
    @DrawableRes val personIcon: Int,
    @DrawableRes val previousRankIcon: Int,
    @DrawableRes val nextRankIcon: Int,
    @StringRes val previousRank: Int,
    @StringRes val nextRank: Int,
    @StringRes val description: Int
) {
    /**
     * Silver uses the silver medal and silver label for both its previous and next rank, so both
     * sides show the same rank.
     */
    Silver(
        febIcon = R.drawable.ic_svg_membership_silver_december,
        marchIcon = R.drawable.ic_svg_membership_silver_january,
        augIcon = R.drawable.ic_svg_membership_silver_september,
        septIcon = R.drawable.ic_svg_membership_silver_october,
        octIcon = R.drawable.ic_svg_membership_silver_november,
        personIcon = R.drawable.ic_isometric_people_summer_3,
        previousRankIcon = R.drawable.silver_medal,
        nextRankIcon = R.drawable.silver_medal,
        previousRank = R.string.rank_text_silver,
        nextRank = R.string.rank_text_silver,
        description = R.string.member_rank_silver_description
    ),
    /**
     * For Bronze, the previous side is silver and the next side is bronze. Its marchIcon and
     * octIcon point at silver drawables.
     */
    Bronze(
        febIcon = R.drawable.ic_svg_membership_bronze_december,
        marchIcon = R.drawable.ic_svg_membership_silver_january,
        augIcon = R.drawable.ic_svg_membership_bronze_september,
        septIcon = R.drawable.ic_svg_membership_bronze_october,
        octIcon = R.drawable.ic_svg_membership_silver_november,
        personIcon = R.drawable.ic_is_people_summer_3_blue,
        previousRankIcon = R.drawable.silver_medal,
        nextRankIcon = R.drawable.bronze_medal,
        previousRank = R.string.rank_text_silver,
        nextRank = R.string.rank_text_bronze,
        description = R.string.member_rank_bronze_description
    ),
    /**
     * For Gold, the previous side is bronze and the next side is gold. Its febIcon and augIcon
     * reuse bronze drawables.
     */
    Gold(
        febIcon = R.drawable.ic_svg_membership_bronze_december,
        marchIcon = R.drawable.ic_svg_membership_gold_january,
        augIcon = R.drawable.ic_svg_membership_bronze_september,
        septIcon = R.drawable.ic_svg_membership_bronze_gold,
        octIcon = R.drawable.ic_svg_membership_gold_november,
        personIcon = R.drawable.ic_is_people_summer_3_orange,
        previousRankIcon = R.drawable.bronze_medal,
        nextRankIcon = R.drawable.gold_medal,
        previousRank = R.string.rank_text_bronze,
        nextRank = R.string.rank_text_gold,
        description = R.string.member_rank_gold_description
    )
}
