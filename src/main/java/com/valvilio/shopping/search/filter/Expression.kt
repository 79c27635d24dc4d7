package com.valvilio.shopping.search.filter

/**
 * Models a search expression.
 */
internal abstract class Expression {
    /**
     * This is where subclasses need to implement their encodings.
     */
    abstract override fun toString(): String
}
