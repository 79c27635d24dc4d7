/*
 * Lists the sort orders offered by search and maps each to its backend sort string, two numeric id
 * schemes, a display position and an optional label. Settings store a sort as its rmsId. fromRmsId
 * and fromRmsIdForRGM turn incoming ids back into constants and return null when none match, and
 * getAll gives the constants in display order.
 */
package com.valvilio.shopping.search.model;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public enum SortType {

    /**
     * Arguments are searchParam, rmsId, rmsIdForRGM, uiOrdering and mosOpt. Each id column holds
     * distinct values, so a lookup finds at most one match. The two rating sorts have no mosOpt
     * label.
     */
    RELEVANCE("relevancy", 1, 0, 0, "Relevance"),
    HIGHEST_RATING("-review_score,-review_count", 5, 5, 4, null),
    MOST_REVIEWS("-review_count,-review_score", 6, 4, 5, null),
    LOWEST_PRICE("+price_min,-review_count,-review_score", 2, 2, 2, "Lowest price"),
    HIGHEST_PRICE("-price_min,-review_count,-review_score", 3, 1, 3, "Highest price"),
    NEW_ARRIVALS("-update_time", 4, 3, 1, "New arrivals");

    private final String sortScore = "-sort_score,-update_time";
    private final String searchParam;
    private final int rmsId;
    private final int rmsIdForRGM;
    private final String mosOpt;
    public final int uiOrdering;

    SortType(String searchParam, int rmsId, int rmsIdForRGM, int uiOrdering, String mosOpt) {
        this.searchParam = searchParam;
        this.rmsId = rmsId;
        this.rmsIdForRGM = rmsIdForRGM;
        this.uiOrdering = uiOrdering;
        this.mosOpt = mosOpt;
    }

    public final String getSearchParam() {
        return searchParam;
    }


    /**
     * Only four sort types have a string here; HIGHEST_RATING and MOST_REVIEWS throw
     * UnsupportedOperationException, so callers must exclude them first.
     */
    public final String getUSASortString() {
        String sortString;
        switch (this) {
            case RELEVANCE:
                sortString = "-score";
                break;
            case LOWEST_PRICE:
                sortString = "+price_min";
                break;
            case HIGHEST_PRICE:
                sortString = "-price_min";
                break;
            case NEW_ARRIVALS:
                sortString = "-update_time";
                break;
            default:
                throw new UnsupportedOperationException("This sort type is not supported in USA");
        }
        return sortString;
    }

    /**
     * values() returns a new array on each call, so sorting it leaves the declaration order
     * untouched. By uiOrdering the result is RELEVANCE, NEW_ARRIVALS, LOWEST_PRICE, HIGHEST_PRICE,
     * HIGHEST_RATING, MOST_REVIEWS, and the subtraction cannot overflow with orderings from 0 to
     * 5.
     */
    public static List<SortType> getAll() {
        SortType[] sortTypes = SortType.values();
        Arrays.sort(sortTypes, new Comparator<SortType>() {
            @Override
            public int compare(final SortType lhs, final SortType rhs) {
                return lhs.uiOrdering - rhs.uiOrdering;
            }
        });

        return Arrays.asList(sortTypes);
    }

    public final int getRmsId() {
        return rmsId;
    }

    public final int getRmsIdForRGM() {
        return rmsIdForRGM;
    }

    public final int getUiOrdering() {
        return uiOrdering;
    }

    public final String getMosOpt() {
        return mosOpt;
    }

    /**
     * Scans every constant without stopping early. Since rmsIds are distinct, this gives the
     * single match or null: 3 gives HIGHEST_PRICE and 9 gives null.
     */
    public static SortType fromRmsId(int rmsId) {
        SortType sortType = null;

        for (final SortType type: values()) {
            if (type.rmsId == rmsId) {
                sortType = type;
            }
        }

        return sortType;
    }

    /**
     * Runs the same scan over the rmsIdForRGM column, e.g. 0 gives RELEVANCE; unknown ids give
     * null, which callers must handle.
     */
    public static SortType fromRmsIdForRGM(int rmsId) {
        SortType sortType = null;
        for (final SortType type: values()) {
            if (type.rmsIdForRGM == rmsId) {
                sortType = type;
            }
        }
        return sortType;
    }
}
