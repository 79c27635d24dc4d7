/*
 * Debounces autocomplete lookups. Each keyword change cancels the pending job, clears stale
 * results, and, after a delay, asks AutoCompleteService for suggestions. The result map is posted
 * to autoCompleteList, or an empty map on failure.
 */
package com.valvilio.shopping.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.common.async.AsyncRequest
import com.valvilio.shopping.search.autocomplete.AutoCompleteService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchSuggestViewModel(private val autoCompleteService: AutoCompleteService) :
    BaseSearchViewModel() {

    private var searchJob: Job? = null

    private val autoCompleteResults = MutableLiveData<LinkedHashMap<String, RakutenCategory>>()

    val autoCompleteList: LiveData<LinkedHashMap<String, RakutenCategory>> = autoCompleteResults

    fun updateSuggestions(keyword: String) {
        // Cancelling during the delay means only the last keyword typed within 500 ms triggers a
        // request.
        searchJob?.cancel()
        clearMismatchedResults(keyword)
        // An empty keyword starts no request, leaving results as clearMismatchedResults left them.
        if (keyword.isNotEmpty()) searchJob = launchDelayed {
            val request = AsyncRequest(viewModelScope)
            request.execute(
                { autoCompleteService.search(keyword) },
                { autoCompleteResults.postValue(it) },
                { autoCompleteResults.postValue(linkedMapOf()) }
            )
        }
    }

    fun clearMismatchedResults(keywordString: String) {
        val lastKey = autoCompleteResults.value?.keys?.firstOrNull()
        // With results keyed "shoes", typing "sh" keeps them and "bag" clears them. A
        // one-character keyword always clears. With no results, lastKey is null and only the
        // length check applies.
        if (keywordString.count() == 1 || lastKey?.startsWith(keywordString, ignoreCase = true) == false) {
            // setValue must run on the main thread.
            autoCompleteResults.value = linkedMapOf()
        }
    }

    // Runs the block on the IO dispatcher after a 500 ms delay.
    fun launchDelayed(block: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            delay(500L)
            block()
        }
}
