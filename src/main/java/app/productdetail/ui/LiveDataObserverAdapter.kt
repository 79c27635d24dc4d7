/*
 * Wraps a Kotlin function as a LiveData Observer, so that each change is forwarded to the
 * function.
 */
package app.productdetail.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter(
    private val function: Function1<Any?, Unit?>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality depends only on the wrapped function, and hashCode matches it, so a new adapter
     * around the same function counts as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && (other is FunctionAdapter)
                && function == other.functionDelegate)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = function.hashCode()
}
