package com.valvilio.shopping.browsinghistory

import androidx.lifecycle.Observer
import browsinghistory.HistoryErrorHandler
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function: HistoryErrorHandler) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality goes through the wrapped HistoryErrorHandler, so two adapters around the same
        // function count as the same observer.
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
    }

    /**
     * Hashes the same delegate that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
