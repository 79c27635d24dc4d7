/*
 * Adapts a function into a LiveData Observer. Equality and hash come from the wrapped function, so
 * two adapters over the same function compare equal.
 */
package app.memberrank

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Forwards LiveData emissions to a function. */
class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) = function(value)

  override fun equals(other: Any?) =
    other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

  override fun getFunctionDelegate(): Function<*> = function

  override fun hashCode() = function.hashCode()
}
