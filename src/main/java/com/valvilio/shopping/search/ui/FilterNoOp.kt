package com.valvilio.shopping.search.ui

/**
 * Singleton no-op that can be used wherever a Function0 block is expected.
 *
 * **Usage:**
 *
 * ```kotlin
 * // instead of usual: val block: () -> Unit = {}
 * val block: () -> Unit = FilterNoOp
 * ```
 *
 * Additionally, we can reuse instance of this object in places where it is needed.
 */
private object FilterNoOp: () -> Unit {
    /**
     * Does nothing and returns Unit, so any () -> Unit slot can hold it.
     */
    override fun invoke() = Unit
}
