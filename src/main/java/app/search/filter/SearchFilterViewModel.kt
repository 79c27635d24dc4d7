/*
 * Holds the state of the search filter screen as LiveData that the UI observes, with small setters
 * for campaigns, payment and shipping choices. The brand label is built by mapping the selected
 * brand ids in filterOptions to display names from BrandRepository. A reload goes through
 * refreshFilterOptions, which debounces and then runs SearchFilterOptionsLoader with the current
 * sortOption and filterOptions, so both should be set before it is called. Price bounds are
 * checked separately and published with a validity flag.
 */
package app.search.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.search3.SearchSuggestion
import app.search.model.CampaignFilterInfo
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.search.model.SearchFilterPayment
import com.valvilio.shopping.search.model.SearchFilterShipping
import com.valvilio.shopping.search.result.SearchResultService
import filteritems.BrandItem
import filteritems.CategoryItem
import app.search.model.SearchFacetData
import app.viewmodel.LifecycleScope
import filteritems.FilterOption
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import optionlist.FilterOptionList
import app.util2.SearchSettingsHelper

class SearchFilterViewModel: ViewModel() {
    /**
     * Current search settings; when null the brand label is cleared and a reload uses a fresh
     * SearchSettings instead.
     */
    var filterOptions: SearchSettings? = null
    /**
     * Handle of the pending debounced reload, cancelled and replaced by each refreshFilterOptions
     * call.
     */
    var searchScope: Job? = null

    val debounceDispatcher: CoroutineDispatcher = Dispatchers.Default
    val filterOptionDataService = SearchFilterRepository(SearchResultService())
    var sortOption: SearchSuggestion? = null

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoadingState: LiveData<Boolean> = _isLoading

    private val _checkedItems = MutableLiveData<FilterOptionList<FilterOption>>()
    val checkedItemsState: LiveData<FilterOptionList<FilterOption>> = _checkedItems


    private val _appliedItems = MutableLiveData<FilterOptionList<BrandItem>>(FilterOptionList())
    val appliedItemsState: LiveData<FilterOptionList<BrandItem>> = _appliedItems

    var selectedBrands: SearchFacetData? = null
    var selectedBrandIds: MutableSet<BrandItem> = mutableSetOf()

    private val _brandItems = MutableLiveData<FilterOptionList<CategoryItem>>(FilterOptionList())
    val brandItemsState: LiveData<FilterOptionList<CategoryItem>> = _brandItems

    var selectedCategoryIds: MutableSet<CategoryItem> = mutableSetOf()
    var brandCounts: Map<String, Int>? = null

    /**
     * Receives the numFound value of each reload result.
     */
    private val _errorMessage = MutableLiveData<Int>()
    val errorMessageState: LiveData<Int> = _errorMessage

    data class PriceRangeState(
        val minPrice: String? = null,
        val maxPrice: String? = null,
        val isValid: Boolean = true
    )

    private val _priceRangeLive = MutableLiveData(PriceRangeState())
    val priceRangeState: LiveData<PriceRangeState> = _priceRangeLive

    val brandLabel = MutableLiveData<String>()

    val selectedCategory = MutableLiveData<Category>()
    val hotFilterVisibility = MutableLiveData<Boolean>()
    val campaignVisibility = MutableLiveData<Boolean>()

    private val _periodCampaigns = MutableLiveData<List<CampaignFilterInfo>?>()
    val periodCampaigns: LiveData<List<CampaignFilterInfo>?> = _periodCampaigns

    private val _selectedPayment = MutableLiveData<SnapshotStateList<SearchFilterPayment>>()
    val selectedPayment: LiveData<SnapshotStateList<SearchFilterPayment>> = _selectedPayment

    private val _selectedShipping = MutableLiveData<SnapshotStateList<SearchFilterShipping>>()
    val selectedShipping: LiveData<SnapshotStateList<SearchFilterShipping>> = _selectedShipping

    fun updatePeriodCampaigns(campaigns: List<CampaignFilterInfo>?) {
        _periodCampaigns.value = campaigns
    }

    fun updateSelectedPayment(payments: SnapshotStateList<SearchFilterPayment>) {
        _selectedPayment.value = payments
    }

    fun updateSelectedShipping(shippings: SnapshotStateList<SearchFilterShipping>) {
        _selectedShipping.value = shippings
    }

    /**
     * The hot-filter section is always shown; the campaign section only when there are campaigns.
     */
    fun loadFilterSections() {
        hotFilterVisibility.value = true
        campaignVisibility.value = !periodCampaigns.value.isNullOrEmpty()
    }

    /**
     * Restarts the debounced reload, so only the last of a burst of changes is fetched.
     */
    fun refreshFilterOptions() {
        searchScope?.cancel()
        // Runs on Dispatchers.Default, which is why the job publishes through postValue rather
        // than assigning value.
        searchScope = viewModelScope.launch(debounceDispatcher) { refreshFilterJob() }
    }

    fun updateSelectedBrandLabel() {
        viewModelScope.launch {
            val selectedBrandIds = filterOptions?.filter?.brandIds
            var label = ""

            if (filterOptions == null) {
                brandLabel.postValue(label)
                return@launch
            }

            if (selectedBrandIds.isNullOrEmpty()) {
                brandLabel.postValue(label)
                return@launch
            }

            // After the first successful fetch this returns the cached list without another
            // request.
            val allBrands = BrandRepository.fetchBrands(this, Dispatchers.Default)
            // Ids without a matching brand keep a null entry in the label
            val selectedBrands = selectedBrandIds.map { brandId ->
                allBrands.find { it.brandId == brandId }?.displayName
            }

            // For ids [3, 7] whose brands display as A and B, the label becomes "A, B".
            label = selectedBrands.joinToString(", ")
            brandLabel.postValue(label)
        }
    }

    fun submitCheckedItems(items: List<FilterOption>?) {
        // A null argument still publishes a new, empty list, which clears the checked state.
        val list = FilterOptionList<FilterOption>()
        items?.let { list.addAll(it) }
        _checkedItems.value = list
    }

    fun validatePriceRange(min: String?, max: String?) {
        // A blank or missing bound counts as valid, so a one-sided or empty range is never
        // flagged. Otherwise both must parse as decimals, be non-negative and have min not above
        // max: "10"/"50" is valid, while "50"/"10", "-1"/"5" and "abc"/"5" are not.
        val isValid = when {
            min.isNullOrBlank() || max.isNullOrBlank() -> true
            else -> {
                val minValue = min.toBigDecimalOrNull()
                val maxValue = max.toBigDecimalOrNull()
                when {
                    minValue == null || maxValue == null -> false
                    minValue < BigDecimal.ZERO || maxValue < BigDecimal.ZERO -> false
                    minValue > maxValue -> false
                    else -> true
                }
            }
        }

        // The raw strings are stored alongside the flag even when the range is invalid.
        _priceRangeLive.postValue(PriceRangeState(min, max, isValid))
    }

    private suspend fun refreshFilterJob() {
        // A later refreshFilterOptions cancels this job during the 500 ms wait, so only the last
        // request in a burst reaches the loader.
        delay(500)

        // Settings that SearchSettingsHelper treats as default end the job without loading,
        // leaving the previous facet results in place.
        if (filterOptions != null && with(SearchSettingsHelper) { filterOptions!!.isDefaultSettings() }) {
            return
        }

        // A missing sort option and settings fall back to SearchSuggestion.EmptyItem and a new
        // SearchSettings; the loader gets a LifecycleScope built over viewModelScope's context.
        val loader = SearchFilterOptionsLoader(
            sortOption ?: SearchSuggestion.EmptyItem,
            filterOptions ?: SearchSettings(),
            true,
            filterOptionDataService,
            LifecycleScope(viewModelScope.coroutineContext)
        )

        val result = loader.load()
        // Facet fields and per-brand counts are kept in plain vars, so observers are not notified
        // when they change.
        selectedBrands = result.facetFields
        brandCounts = result.brandResultCounts
        _errorMessage.postValue(result.numFound)
    }
}
