/*
 * Collects optional category and genre filter values and turns them into one search expression.
 * The Builder stores each non-empty input as a Value. build() turns every stored Value into an
 * Atom on a fixed field name and joins them with OR in a fixed order: category id 1, 2, 3, then
 * the genre id list.
 */
package jp.co.valvilio.api.globalmall.model.search;

import android.text.TextUtils;

import jp.co.valvilio.api.globalmall.model.search.ExpressionSet.Operator;

public class CategoryFilter {
    private static final String TAG = CategoryFilter.class.getSimpleName();

    public static class Builder {
        /**
         * Each field stays null until it is given a value, and build() leaves null fields out.
         */
        private Value categoryId1 = null;
        public Value categoryId2 = null;
        public Value categoryId3 = null;
        private Value genreIdList = null;

        public Builder() {
        }

        public final Builder withCategoryId1(String categoryId) {
            // Null and empty strings are ignored, so an earlier value is kept rather than cleared.
            if (!TextUtils.isEmpty(categoryId)) {
                this.categoryId1 = new Value(categoryId);
            }
            return this;
        }

        public final Builder withGenreIdList(String genreIdList) {
            if (!TextUtils.isEmpty(genreIdList)) {
                this.genreIdList = new Value(genreIdList);
            }
            return this;
        }

        public final Expression build() {
            Operator operator = Operator.OR;
            ExpressionSet expressionSet = null;
            Atom atom;
            // The first non-null field becomes the set's first operand and later ones are appended
            // with OR. For example, category id 1 plus a genre list give an ExpressionSet that
            // renders as "(A OR B)", while a single field renders without parentheses.
            if (this.categoryId1 != null) {
                atom = new Atom("rakuten_product_category_id1", this.categoryId1);
                expressionSet = new ExpressionSet(atom);
            }
            if (this.categoryId2 != null) {
                atom = new Atom("rakuten_product_category_id2", this.categoryId2);
                if (expressionSet == null) {
                    expressionSet = new ExpressionSet(atom);
                } else {
                    expressionSet.addOperand(operator, atom);
                }
            }
            if (this.categoryId3 != null) {
                atom = new Atom("rakuten_product_category_id3", this.categoryId3);
                if (expressionSet == null) {
                    expressionSet = new ExpressionSet(atom);
                } else {
                    expressionSet.addOperand(operator, atom);
                }
            }
            if (this.genreIdList != null) {
                atom = new Atom("genre_id_list", this.genreIdList);
                if (expressionSet == null) {
                    expressionSet = new ExpressionSet(atom);
                } else {
                    expressionSet.addOperand(operator, atom);
                }
            }
            // Null when no field was set.
            return expressionSet;
        }
    }
}
