/*
 * Holds the search state shared by SearchFragment subclasses: the mode, keyword and default
 * keyword as LiveData, plus the facet settings and a deep-link flag.
 */
package app.search3

import androidx.lifecycle.MutableLiveData
import com.valvilio.shopping.common.BaseViewModel
import app.search.model.SearchFacetData

open class SearchViewModel : BaseViewModel() {
    /**
     * Current search mode
     */
    val searchMode: MutableLiveData<SearchSuggestion> = MutableLiveData()

    /**
     * Current search keyword
     */
    val keyword: MutableLiveData<String> = MutableLiveData()

    /**
     * Represents the default keyword value
     */
    val defaultKeyword: MutableLiveData<String> = MutableLiveData()

    /**
     * Original facet settings.
     */
    var settings: SearchFacetData? = null
    var deepLink = false
    /**
     * True only when the current mode is an in-shop suggestion; a null mode gives false.
     */
    val isCampaignMode: Boolean
        get() = searchMode.value != null && searchMode.value is SearchSuggestion.InShopSuggest
}
