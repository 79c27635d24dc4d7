package com.valvilio.shopping.search.filter

import jp.co.valvilio.api.globalmall.model.search.Value

/**
 * A class representing a range of values.  Records it as a string.
 */
internal class Range(
    /**
     * The smallest value in the range.
     */
    min: String,
    /**
     * The largest value in the range.
     */
    max: String
) : Value("[$min;$max]") {
    /**
     * Range("10", "20") is recorded as "[10;20]"; neither bound is checked or escaped.
     */
    companion object
}
