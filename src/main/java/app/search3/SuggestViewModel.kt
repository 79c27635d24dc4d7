/*
 * View model that debounces keyword input into autocomplete requests and publishes the resulting
 * map through LiveData.
 */
package app.search3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.search.autocomplete.AutoCompleteRepository
import com.valvilio.shopping.category.Category
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SuggestViewModel(val autoCompleteService: AutoCompleteRepository) : SearchViewModel() {

    /**
     * Holds the latest launched fetch, so the next call can cancel it.
     */
    var job: Job? = null

    val suggestionsData: MutableLiveData<LinkedHashMap<String, Category>> = MutableLiveData<LinkedHashMap<String, Category>>()

    /**
     * Same instance as suggestionsData, exposed under a second name.
     */
    val suggestions: MutableLiveData<LinkedHashMap<String, Category>> = suggestionsData

    /**
     * A newer keyword cancels the pending fetch, so only the last of a burst of typing is asked for.
     */
    fun runSuggestJob(keyword: String) {
        job?.cancel()
        job = viewModelScope.launch {
            DelayedAction {
                // The safe cast gives null for any result that is not a map; then nothing is
                // posted, so the previous suggestions stay.
                @Suppress("UNCHECKED_CAST")
                (AutoCompleteFetch(this@SuggestViewModel, keyword).invoke() as? LinkedHashMap<String, Category>)
                    ?.let(SuggestMapConsumer(this@SuggestViewModel))
            }.invoke(this)
        }
    }
}
