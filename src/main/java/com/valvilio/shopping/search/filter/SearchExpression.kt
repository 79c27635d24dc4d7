/*
 * Turns a list of searchable items into one expression that matches any of them. Each item becomes
 * an item id AND shop id group, plus merchant id when present, and the groups are joined with OR.
 * SearchFilter.Builder calls build() on a builder passed to setSearchByIdBuilder, and an empty
 * item list yields null and so no filter.
 */
package com.valvilio.shopping.search.filter

import com.valvilio.shopping.search.filter.ExpressionSet.Operator
import jp.co.valvilio.api.globalmall.model.search.GMSearchInflatable as SearchInflatable
import jp.co.valvilio.api.globalmall.model.search.Value

class SearchExpression {

    class Builder<T : SearchInflatable> {

        private var items = mutableListOf<T>()

        /**
         * Returns null for an empty list. Otherwise the first item's group seeds the set and items
         * 1 to size-1 are appended with OR, so items A, B give group A OR group B.
         */
        internal fun build(): Expression? = if (!items.isNullOrEmpty()) ExpressionSet(
            itemToExpression(
                items[0]
            )
        ).apply {
            for (i in 1 until items.size) {
                addOperand(
                    Operator.OR,
                    itemToExpression(items[i])
                )
            }
        } else null

        /**
         * Ids are wrapped in literal double quotes, so itemId 42 and shopId 7 become the strings
         * "42" and "7" with their quotes kept. The merchant atom is added only when merchantId is
         * non-null.
         */
        internal fun itemToExpression(item: SearchInflatable): ExpressionSet = ExpressionSet(
            Atom(
                SearchFilter.SEARCH_KEY_ITEM_ID, Value("\"" + item.itemId + "\"")
            )
        ).apply {
            addOperand(
                Operator.AND, Atom(
                    SearchFilter.SEARCH_KEY_SHOP_ID, Value(
                        "\"" + item.shopId + "\""
                    )
                )
            )

            item.merchantId?.let {
                addOperand(
                    Operator.AND, Atom(
                        SearchFilter.SEARCH_KEY_MERCHANT_ID, Value(
                            "\"${item.merchantId}\""
                        )
                    )
                )
            }
        }

        /**
         * Clears and refills the builder's own list, so it replaces earlier items and later
         * changes to the caller's list do not reach the builder.
         */
        fun setItems(items: List<T>): Builder<*> {
            this.items.apply {
                clear()
                addAll(items)
            }
            return this
        }

        companion object
    }
}
