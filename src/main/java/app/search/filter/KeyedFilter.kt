package app.search.filter

import jp.co.valvilio.api.globalmall.model.search.Expression

/**
 * One condition of a search request's filter list, sent as the text of key(); as an expression it
 * joins the others in an ExpressionSet.
 */
abstract class KeyedFilter : Expression() {
    abstract fun key(): String

    override fun toString(): String = key()
}
