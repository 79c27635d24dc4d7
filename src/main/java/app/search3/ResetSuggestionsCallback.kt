/*
 * On a network error, posts an empty map to the view model's suggestions, clearing earlier
 * results; the error details go unused.
 */
package app.search3

import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.category.Category

internal class ResetSuggestionsCallback(val viewModel: SuggestViewModel) :
        (NetworkErrorHandler) -> Unit {
        override fun invoke(requestError: NetworkErrorHandler) {
                viewModel.suggestionsData.postValue(LinkedHashMap<String, Category>())
        }
}
