/*
 * Provides helpers for building search filter expressions. formatNumber renders a double without a
 * fractional part when it is whole. Builder holds fixed Atom conditions on item fields, and public
 * mutable fields for category, price bounds, a search-by-id query and expression sets that calling
 * code fills in. toExpressionStrings turns each ExpressionSet into its unparenthesized text.
 */
package jp.co.valvilio.api.globalmall.model.rgm;

import java.math.BigDecimal;
import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.search.Atom;
import jp.co.valvilio.api.globalmall.model.search.CategoryFilter;
import jp.co.valvilio.api.globalmall.model.search.ExpressionSet;
import jp.co.valvilio.api.globalmall.model.search.SearchByIdQuery;
import jp.co.valvilio.api.globalmall.model.search.Value;

public class RGMSearchFilter {
    private static final String LOG_TAG = RGMSearchFilter.class.getSimpleName();

    /**
     * Formats a number for use in a filter expression, dropping the decimal part when the
     * number is whole
     * <p/>
     *
     * @param number number to format
     * @return the formatted number
     */
    public static String formatNumber(double number) {

        // The cast to long drops any fraction, so the two values are equal only for whole numbers.
        // For example, 5.0 gives "5" and 5.5 gives "5.5". A value beyond the long range such as
        // 1e20 saturates in the cast, fails the comparison, and prints as "1.0E20".
        return number == (long) number ? String.format("%d", Long.valueOf((long) number)) : String.format("%s",
                Double.valueOf(number));
    }

    public static class Builder {
        /**
         * AVAILABLE.ordinal() is 1, which matches that constant's serialized code "1".
         */
        public static final Atom itemStatusAtom = new Atom("item_status", new Value(RGMItemSearchDocs.ItemStatus.AVAILABLE.ordinal()));
        public static final Atom destinationAtom = new Atom("i11l_destination", new Value(99));
        public static final Atom shippingAtom = new Atom("i11l_shipping", new Value(1));
        public static final Atom searchDisableAtom = new Atom("search_disable_flg", new Value(0));
        public static final Atom liveOnSiteAtom = new Atom(" is_live_on_site_rmsg", new Value(0));
        public static final Atom detailSellTypeAtom = new Atom("detail_sell_type", new Value("0"));
        public static final Atom marketTypeAtom = new Atom("market_type", new Value("100"));
        public static final Atom adultFlagAtom = new Atom("adult_flg", new Value("0"));
        public static final Atom itemTypeAtom = new Atom("item_type", new Value(1));
        /**
         * Uses the same field as itemTypeAtom but with value 5.
         */
        public static final Atom itemTypeBundleAtom = new Atom("item_type", new Value(5));

        public CategoryFilter.Builder categoryFilterBuilder;
        public ExpressionSet secondaryExpressionSet;
        public SearchByIdQuery.Builder searchByIdQueryBuilder;

        public BigDecimal minPriceDecimal;
        public BigDecimal maxPriceDecimal;
        public Value minPriceValue;
        public Value maxPriceValue;
        public ExpressionSet expressionSet;

        /**
         * Produces one string per set, in input order; an empty input gives an empty list. The
         * argument must be non-null.
         */
        public static ArrayList<String> toExpressionStrings(ArrayList<ExpressionSet> expressionSets) {
            ArrayList<String> expressionStrings = new ArrayList<String>();

            for (ExpressionSet expression : expressionSets) {
                expressionStrings.add(expression.toUnparenthesizedString());
            }

            return expressionStrings;
        }

    }
}
