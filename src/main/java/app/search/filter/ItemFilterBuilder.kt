package app.search.filter

import com.valvilio.shopping.common.model.BaseItemInfo
import jp.co.valvilio.api.globalmall.model.search.Atom
import jp.co.valvilio.api.globalmall.model.search.Expression
import jp.co.valvilio.api.globalmall.model.search.ExpressionSet
import jp.co.valvilio.api.globalmall.model.search.Value

/**
 * Builds the filter that finds exactly the given items: each item is its item id and shop id (and
 * merchant id when known), and the items are joined with OR.
 */
class ItemFilterBuilder {

    private val items = ArrayList<BaseItemInfo>()

    /**
     * Replaces the earlier items instead of appending to them.
     */
    fun setItems(items: List<BaseItemInfo>): ItemFilterBuilder {
        this.items.clear()
        this.items.addAll(items)
        return this
    }

    /**
     * Null when there are no items.
     */
    fun build(): KeyedFilter? {
        if (items.isEmpty()) return null
        val expression = ExpressionSet(itemToExpression(items[0]))
        for (i in 1 until items.size) {
            expression.addOperand(ExpressionSet.Operator.OR, itemToExpression(items[i]))
        }
        return ExpressionFilter(expression)
    }

    private fun itemToExpression(item: BaseItemInfo): Expression =
        ExpressionSet(Atom("item_id", Value("\"${item.itemId}\""))).apply {
            addOperand(ExpressionSet.Operator.AND, Atom("shop_id", Value("\"${item.shopId}\"")))
            item.merchantId?.let {
                addOperand(ExpressionSet.Operator.AND, Atom("merchant_id", Value("\"$it\"")))
            }
        }
}

/**
 * A filter written as a whole expression (groups joined with AND, OR...).
 */
internal class ExpressionFilter(private val expression: Expression) : KeyedFilter() {
    override fun key(): String = expression.toString()
}
