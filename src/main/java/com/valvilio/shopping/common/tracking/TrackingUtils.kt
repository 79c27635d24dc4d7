/*
 * Maps the search sort option to the numeric sort code used in tracking.
 */
package com.valvilio.shopping.common.tracking

import com.valvilio.shopping.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType

object TrackingUtils {

    fun toTrackingSortCode(settings: SearchSettings):Int {
        // This when is exhaustive, so a new SortType constant won't compile until it gets a code;
        // codes run 1 to 7.
        return when(settings.sortOption) {
            SortType.RELEVANCE -> 1
            SortType.HIGHEST_RATING -> 2
            SortType.MOST_REVIEWS -> 3
            // Price
            SortType.LOWEST_PRICE -> 4
            SortType.HIGHEST_PRICE -> 5
            SortType.NEW_ARRIVALS -> 6
            SortType.LATEST_UPDATED -> 7
        }
    }
}
