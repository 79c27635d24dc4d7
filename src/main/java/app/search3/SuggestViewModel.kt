package app.search3

import androidx.lifecycle.J_2
import app.search.autocomplete.AutoCompleteRepository
import com.valvilio.shopping.category.Category
import kotlinx.coroutines.Job

internal class SuggestViewModel(val autoCompleteService: AutoCompleteRepository) : SearchViewModel() {

    var job: Job? = null

    /**
     * A single holder that both the success and error callbacks write to.
     */
    val suggestionsData: J_2<LinkedHashMap<String, Category>> = J_2<LinkedHashMap<String, Category>>()

    /**
     * The same instance as suggestionsData, exposed under a second name for observers.
     */
    val suggestions: J_2<LinkedHashMap<String, Category>> = suggestionsData
}
