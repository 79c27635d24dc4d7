/*
 * Posts a fetched suggestion map to the view model's LiveData; postValue allows calling from a
 * background thread.
 */
package app.search3

import com.valvilio.shopping.category.Category

internal class SuggestMapConsumer(val viewModel: SuggestViewModel) : (LinkedHashMap<String, Category>) -> Unit {
        override fun invoke(suggestionMap: LinkedHashMap<String, Category>) {
                viewModel.suggestionsData.postValue(suggestionMap)
        }
}
