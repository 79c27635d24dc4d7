/*
 * Adapts a lambda into a LiveData Observer that forwards each change to it. Equality and hash
 * follow the wrapped function, so two wrappers of one lambda count as the same observer.
 */
package com.valvilio.shopping.search.result

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)
    override fun equals(other: Any?): Boolean =
        if (other !is Observer<*> || other !is FunctionAdapter)
            false
        else
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): kotlin.Function<*> = function
    override fun hashCode(): Int = function.hashCode()
}
