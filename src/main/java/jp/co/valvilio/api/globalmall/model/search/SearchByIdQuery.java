/*
 * Builds a query that matches specific items by their ids. The Builder holds four candidate lists
 * that the caller sets directly, and toExpression() uses only one of them, picked in this order:
 * items, browse data, recommendation docs, ranking docs. Each record becomes an AND of its quoted
 * id fields, and the records are joined with OR, so the result matches any listed item.
 */
package jp.co.valvilio.api.globalmall.model.search;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMAshiatoBrowseData;
import jp.co.valvilio.api.globalmall.model.ranking.RankingDocs;
import jp.co.valvilio.api.globalmall.model.recommendation.RecommendationDocs;
import jp.co.valvilio.api.globalmall.model.search.ExpressionSet.Operator;

public class SearchByIdQuery {
    private static final String TAG = SearchByIdQuery.class.getSimpleName();

    public static class Builder<T extends GMSearchInflatable> {
        /**
         * The caller fills these public lists before calling toExpression(); a null list and an
         * empty list both count as absent.
         */
        public List<GMAshiatoBrowseData> ashiatoBrowseData;
        public List<T> items;
        public List<RankingDocs> rankingDocs;
        public List<RecommendationDocs> recommendationDocs;
        private ArrayList<Value> values = new ArrayList<>();

        public final Expression toExpression() {
            ExpressionSet expressionSet = null;
            // The branch order fixes the priority: a non-empty items list wins, and the other
            // lists are ignored even when they are also set.
            if (this.items == null || this.items.size() <= 0) {
                Operator operator;
                int i;
                if (this.ashiatoBrowseData == null || this.ashiatoBrowseData.size() <= 0) {
                    if (this.recommendationDocs == null || this.recommendationDocs.size() <= 0) {
                        // Ranking docs are used only when all three other lists are null or empty.
                        if (this.rankingDocs != null && this.rankingDocs.size() > 0) {
                            expressionSet = new ExpressionSet(rankingToExpression(this.rankingDocs.get(0)));
                            operator = Operator.OR;
                            for (i = 1; i < this.rankingDocs.size(); i++) {
                                expressionSet.addOperand(operator, rankingToExpression(this.rankingDocs.get(i)));
                            }
                        }
                    } else {
                        expressionSet = new ExpressionSet(recommendationToExpression(this.recommendationDocs.get(0)));
                        operator = Operator.OR;
                        for (i = 1; i < this.recommendationDocs.size(); i++) {
                            expressionSet.addOperand(operator, recommendationToExpression(this.recommendationDocs.get(i)));
                        }
                    }
                } else {
                    expressionSet = new ExpressionSet(ashiatoToExpression(this.ashiatoBrowseData.get(0)));
                    operator = Operator.OR;
                    for (i = 1; i < this.ashiatoBrowseData.size(); i++) {
                        expressionSet.addOperand(operator, ashiatoToExpression(this.ashiatoBrowseData.get(i)));
                    }
                }
            } else {
                // Two items a and b give an OR set that renders as "((a ids) OR (b ids))", each
                // inner set being an AND of three atoms.
                expressionSet = new ExpressionSet(inflatableToExpression(this.items.get(0)));
                Operator operator = Operator.OR;
                for (int i = 1; i < this.items.size(); i++) {
                    expressionSet.addOperand(operator, inflatableToExpression(this.items.get(i)));
                }
            }
            // Null when every list is null or empty, so callers must check the result before
            // rendering it.
            return expressionSet;
        }

        /**
         * Matches one item on item, shop and merchant id. Each id is wrapped in double quotes, so
         * item id a1 becomes a Value holding "a1" with its quotes.
         */
        private static ExpressionSet inflatableToExpression(GMSearchInflatable item) {
            Operator operator = Operator.AND;
            ExpressionSet expressionSet = new ExpressionSet(new Atom("item_id", new Value("\"" + item.getItemId() + "\"")));
            expressionSet.addOperand(operator, new Atom("shop_id", new Value("\"" + item.getShopId() + "\"")));
            expressionSet.addOperand(operator, new Atom("merchant_id", new Value("\"" + item.getMerchantId() + "\"")));
            return expressionSet;
        }

        /**
         * Browse data matches on item id and shop id only, with no merchant id.
         */
        private static ExpressionSet ashiatoToExpression(GMAshiatoBrowseData browseData) {
            Operator operator = Operator.AND;
            ExpressionSet expressionSet = new ExpressionSet(new Atom("item_id", new Value("\"" + browseData.getItemId() + "\"")));
            expressionSet.addOperand(operator, new Atom("shop_id", new Value("\"" + browseData.getShopId() + "\"")));
            return expressionSet;
        }

        /**
         * Matches on the same three quoted ids as an item.
         */
        private static ExpressionSet recommendationToExpression(RecommendationDocs doc) {
            Operator operator = Operator.AND;
            ExpressionSet expressionSet = new ExpressionSet(new Atom("item_id", new Value("\"" + doc.getItemId() + "\"")));
            expressionSet.addOperand(operator, new Atom("shop_id", new Value("\"" + doc.getShopId() + "\"")));
            expressionSet.addOperand(operator, new Atom("merchant_id", new Value("\"" + doc.getMerchantId() + "\"")));
            return expressionSet;
        }

        /**
         * Matches on the same three quoted ids as a recommendation.
         */
        private static ExpressionSet rankingToExpression(RankingDocs doc) {
            Operator operator = Operator.AND;
            ExpressionSet expressionSet = new ExpressionSet(new Atom("item_id", new Value("\"" + doc.getItemId() + "\"")));
            expressionSet.addOperand(operator, new Atom("shop_id", new Value("\"" + doc.getShopId() + "\"")));
            expressionSet.addOperand(operator, new Atom("merchant_id", new Value("\"" + doc.getMerchantId() + "\"")));
            return expressionSet;
        }
    }
}
