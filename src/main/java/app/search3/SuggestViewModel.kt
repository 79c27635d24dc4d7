package app.search3

import androidx.lifecycle.MutableLiveData
import app.search.autocomplete.AutoCompleteRepository
import com.valvilio.shopping.category.Category
import kotlinx.coroutines.Job

class SuggestViewModel(val autoCompleteService: AutoCompleteRepository) : SearchViewModel() {

    var job: Job? = null

    /**
     * A single holder that both the success and error callbacks write to.
     */
    val suggestionsData: MutableLiveData<LinkedHashMap<String, Category>> = MutableLiveData<LinkedHashMap<String, Category>>()

    /**
     * The same instance as suggestionsData, exposed under a second name for observers.
     */
    val suggestions: MutableLiveData<LinkedHashMap<String, Category>> = suggestionsData
}
