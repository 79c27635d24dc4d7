/*
 * Builds a new CartViewModel for every request, ignoring modelClass and casting the instance to T.
 */
package webview.urlloading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CartViewModelFactoryProvider : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CartViewModel() as T
    }
}
