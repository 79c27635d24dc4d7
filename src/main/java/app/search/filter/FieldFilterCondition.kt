/*
 * A keyed filter whose key is its field and condition joined by a colon.
 */
package app.search.filter

import jp.co.valvilio.api.globalmall.model.search.Value

class FieldFilterCondition(
    val field: String,
    val condition: Value?
) : KeyedFilter() {
    override fun key(): String {
        return field + ":" + condition
    }
}
