/*
 * Static helpers for a USA search: a number formatter, one shared default Value, and a Builder
 * whose public fields hold the query parts, plus a helper that turns expression sets into strings.
 */
package jp.co.valvilio.api.globalmall.model.usa;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.search.CategoryFilter;
import jp.co.valvilio.api.globalmall.model.search.ExpressionSet;
import jp.co.valvilio.api.globalmall.model.search.SearchByIdQuery;
import jp.co.valvilio.api.globalmall.model.search.Value;

/**
 * Utility for building a USA search filter.
 */
public class USASearchFilter {

    private static final String logTag = USASearchFilter.class.getSimpleName();

    /**
     * Every caller of getDefaultValue receives this same instance.
     */
    private static final Value defaultValue = new Value("1");

    // Whole numbers that fit in a long are printed without a fractional part
    public static String formatNumber(double number) {
        // The cast truncates toward zero and saturates at the long limits, so 3.0 prints "3", 3.5
        // prints "3.5", and 1e20 prints "1.0E20"; NaN casts to 0, fails the test and prints "NaN".
        if (number == (long) number) {
            return String.format("%d", (long) number);
        } else {
            return String.format("%s", number);
        }
    }

    public static Value getDefaultValue() {
        return defaultValue;
    }

    public static class Builder {
        public SearchByIdQuery.Builder searchByIdBuilder;

        public double minPrice = -1;
        public double maxPrice = -1;

        public CategoryFilter.Builder categoryFilterBuilder;

        public Value value;

        public static ArrayList<String> expressionsToStrings(final ArrayList<ExpressionSet> expressions) {
            final ArrayList<String> expressionStrings = new ArrayList<>();
            // Keeps the input order; an empty list gives an empty list, and a null list throws
            // NullPointerException.
            for (final ExpressionSet expression : expressions) {
                expressionStrings.add(expression.toUnparenthesizedString());
            }
            return expressionStrings;
        }


    }
}
