package com.valvilio.shopping.common

/**
 * Runs a block only when all of its arguments are non-null.
 */
object CollectionExt {

    /** [block] with both values when neither is null, else null. */
    inline fun <A : Any, B : Any, R> safeLet(a: A?, b: B?, block: (A, B) -> R): R? =
        if (a != null && b != null) block(a, b) else null

    inline fun <A : Any, B : Any, R> nonNullArgs(a: A?, b: B?, block: (A, B) -> R): R? = safeLet(a, b, block)

    inline fun <A : Any, B : Any, R> letIfNotNull(a: A?, b: B?, block: (A, B) -> R): R? = safeLet(a, b, block)
}
