package jp.co.valvilio.api.globalmall.model.search;

import android.text.TextUtils;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.search.ExpressionSet.Operator;

public class ItemSearchQuery {
    private static final String TAG = ItemSearchQuery.class.getSimpleName();

    public static class Builder {
        private ArrayList<Value> keywordValues = new ArrayList<>();

        public final Builder addKeywords(String keywords) {
            if (!TextUtils.isEmpty(keywords)) {
                // Splits on runs of Unicode space characters and keeps at most the first five
                // words. A leading space yields an empty first word, which is skipped.
                String[] split = keywords.split("\\p{javaSpaceChar}+");
                int first = (split.length > 0 && split[0].isEmpty()) ? 1 : 0;
                for (int i = first; i < Math.min(first + 5, split.length); i++) {
                    // Each word is quoted; backslashes are escaped before quotes so that the added
                    // quote escapes are not doubled.
                    Value value = new Value("\"" + split[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
                    this.keywordValues.add(value);
                }
            }
            return this;
        }

        /**
         * Words are ANDed on the cf_text field. With no keywords added the query is empty.
         */
        public final String toQueryString() {
            if (this.keywordValues.isEmpty()) return "";
            ExpressionSet expressionSet = new ExpressionSet(new Atom("cf_text", this.keywordValues.get(0)));
            for (int i = 1; i < this.keywordValues.size(); i++) {
                expressionSet.addOperand(Operator.AND, new Atom("cf_text", this.keywordValues.get(i)));
            }
            return expressionSet.toString();
        }
    }
}
