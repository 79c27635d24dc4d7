package com.valvilio.shopping.search.filter

import jp.co.valvilio.api.globalmall.model.search.Value

/**
 * One search condition: a field and the value it must have, written as field:value (e.g.
 * is_test:0 or price_min:[100;*]).
 */
internal class Atom(private val field: String, private val value: Value?) : Expression() {
    override fun toString(): String = "$field:$value"
}
