package app.search.filter

import androidx.annotation.StringRes
import com.valvilio.shopping.R

/**
 * Sort orders of the search results. value is the sortby parameter sent to the search, fields in
 * priority order; id is the number a search link carries for the sort; labelRes is the label of
 * the sort menus; trackingName goes into the sort buttons' event names.
 */
enum class SearchSortOrder(val id: Int, val value: String, @StringRes val labelRes: Int, val trackingName: String) {
    RELEVANCE(1, "relevancy", R.string.search_sort_type_relevance, "relevance"),
    LOWEST_PRICE(2, "+calc_active_price_min,-review_count,-review_score,-search_id", R.string.search_sort_type_price_lowest, "lowest-price"),
    HIGHEST_PRICE(3, "-calc_active_price_min,-review_count,-review_score,-search_id", R.string.search_sort_type_price_highest, "highest-price"),
    NEW_ARRIVALS(4, "-create_time,-search_id", R.string.search_sort_type_new_arrivals, "new-arrivals"),
    HIGHEST_RATING(5, "-review_score,-review_count,-search_id", R.string.search_sort_type_highest_rating, "highest-rating"),
    MOST_REVIEWS(6, "-review_count,-review_score,-search_id", R.string.search_sort_type_most_reviews, "most-reviews"),
    REVIEW_COUNT(7, "-review_count,-search_id", R.string.search_sort_type_most_reviews, "review-count"),
}
