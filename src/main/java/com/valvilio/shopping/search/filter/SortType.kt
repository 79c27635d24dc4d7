/*
 * Pairs each sort option with its query parameter string, rms id, display string resource and
 * tracking id. fromRmsId maps a stored id back to an option.
 */
package com.valvilio.shopping.search.filter

import com.valvilio.shopping.R

enum class SortType(val searchParam: String, val rmsId: Int, val translatedDisplayString: Int, val ratTrackingId: Int) {
    RELEVANCE("relevancy", 1, R.string.search_sort_type_relevance, 1),
    LOWEST_PRICE("+calc_active_price_min,-review_count,-review_score,-search_id", 2, R.string.search_sort_type_price_lowest, 2),
    HIGHEST_PRICE("-calc_active_price_min,-review_count,-review_score,-search_id", 3, R.string.search_sort_type_price_highest, 3),
    NEW_ARRIVALS("-create_time,-search_id,-search_id", 4, R.string.search_sort_type_new_arrivals, 4),
    HIGHEST_RATING("-review_score,-review_count,-search_id", 5, R.string.search_sort_type_highest_rating, 5),
    MOST_REVIEWS("-review_count,-review_score,-search_id",
            6, R.string.search_sort_type_most_reviews, 6);

    companion object {
        /**
         * Returns the first option whose rmsId matches. Any unknown id falls back to RELEVANCE, so
         * 9 gives RELEVANCE.
         */
        fun fromRmsId(rmsId: Int): SortType =
                SortType.values().firstOrNull { it.rmsId == rmsId } ?: RELEVANCE
    }
}
