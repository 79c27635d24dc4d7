/*
 * Wraps the toggle function as a LiveData observer whose equality and hash follow the wrapped
 * function, so two wrappers around an equal function count as the same observer.
 */
package shop.top

import androidx.lifecycle.Observer

class ShopInfoObserver(private val function: ShopInfoToggleObserver) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is ShopInfoObserver) {
            return this.function == other.function
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
