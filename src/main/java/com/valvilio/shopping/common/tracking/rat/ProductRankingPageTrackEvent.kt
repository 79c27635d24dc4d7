/*
 * Holds the pgn strings for the daily, weekly and category-selection ranking screens.
 */
package com.valvilio.shopping.common.tracking.rat

enum class ProductRankingPageTrackEvent(val pgn: String) {
    RankingDaily("ranking_daily"),
    RankingWeekly("ranking_weekly"),
    RankingCategorySelection("ranking_category-selection")
}
