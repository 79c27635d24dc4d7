/*
 * Holds the state behind a search filter screen: search settings, the age confirmation status,
 * chosen payment and shipping methods, period campaigns and a preview hit count. Each UI value is
 * a read-only LiveData over a private MutableLiveData, and selection sets are reposted as new
 * SnapshotStateList copies after every change. refreshSearchResults waits, runs one or two
 * searches in parallel, then stores facet fields and per-brand counts before posting the total.
 * The age status gates those searches through isAgeConfirmed and is stepped by the two view
 * handlers. With searchSettings left null, no search runs and brand names post as an empty string.
 */
package com.valvilio.shopping.search.filter

import analytics.Analytics
import android.view.View
import android.widget.CheckBox
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.search.SearchMode
import com.valvilio.shopping.search.SearchSettingsFactory
import com.valvilio.shopping.search.model.CampaignFilterInfo
import com.valvilio.shopping.search.result.SearchResultService
import filteroption.PaymentMethod2
import filteroption.ShippingMethod2
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.search.FacetFields
import jp.co.valvilio.api.globalmall.model.search.SearchResult
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchFilterViewModel(
    private val searchResultService: SearchResultService = SearchResultService(),
    ageConfirm: Boolean
) : ViewModel() {

    // State flags
    enum class AgeConfirmStatus {
        /**
         * Only CONFIRMED makes isAgeConfirmed true; updateAgeConfirmStatus moves DISABLED or READY
         * to READY and CONFIRMED to DISABLED, and onFilterCheckedChanged moves READY to CONFIRMED
         * and any other status to DISABLED.
         */
        DISABLED, READY, CONFIRMED
    }

    var searchSettings: SearchSettings? = null
    var searchMode: SearchMode? = null
    var facetFields: FacetFields? = null
    var updatedFacetFields: FacetFields? = null // use new, updated data based on current SearchSettings
    /**
     * Per-brand hit counts built by refreshSearchResults: counts from the search without selected
     * brands, overwritten by counts from the search with them.
     */
    var brandResultCounts: Map<String, Int>? = null
    /**
     * Kept so each refresh can cancel the previous one and isSearchIdle can check whether a search
     * is still running.
     */
    private var searchJob: Job? = null

    // State LiveData
    private val ageConfirmStatusData = MutableLiveData<AgeConfirmStatus>()
    val ageConfirmStatus: LiveData<AgeConfirmStatus> = ageConfirmStatusData

    private val periodCampaignListData = MutableLiveData<SnapshotStateList<CampaignFilterInfo>>()
    val periodCampaignListUI: LiveData<SnapshotStateList<CampaignFilterInfo>> = periodCampaignListData

    private val selectedPaymentData = MutableLiveData<SnapshotStateList<PaymentMethod2>>(mutableStateListOf())
    val selectedPaymentUI: LiveData<SnapshotStateList<PaymentMethod2>> = selectedPaymentData
    /**
     * A set, so adding the same method twice keeps one entry; the LiveData always gets a new list
     * built from it.
     */
    private var selectedPayments = mutableSetOf<PaymentMethod2>()

    private val selectedShippingData = MutableLiveData<SnapshotStateList<ShippingMethod2>>(mutableStateListOf())
    val selectedShippingUI: LiveData<SnapshotStateList<ShippingMethod2>> = selectedShippingData
    private var selectedShippings = mutableSetOf<ShippingMethod2>()

    private val searchFilterResultCountData = MutableLiveData<Int?>()
    val searchFilterResultCount: LiveData<Int?> = searchFilterResultCountData

    private val updateSelectedBrandData = MutableLiveData<String>()
    val updateSelectedBrand: LiveData<String>
        get() = updateSelectedBrandData

    /**
     * Maps each selected brand id to the displayName of the first fetched brand with that id and
     * posts them joined by ", ", so ids [a, b] become "A name, B name".
     */
    fun updateSelectedBrandNames() {
        viewModelScope.launch {
            val selectedIds = searchSettings?.brandIds
            if (selectedIds.isNullOrEmpty()) {
                updateSelectedBrandData.postValue("")
                return@launch
            }

            val brands = BrandRepository.fetchBrands(this, Dispatchers.IO)
            updateSelectedBrandData.postValue(selectedIds.map { selectedId ->
                brands.firstOrNull { it.brandId == selectedId }?.displayName
            }.joinToString(", "))
        }
    }

    /**
     * The constructor flag only picks the starting status; later changes come from the view
     * handlers.
     */
    init {
        ageConfirmStatusData.value = if (ageConfirm) {
            AgeConfirmStatus.CONFIRMED
        } else {
            AgeConfirmStatus.DISABLED
        }
    }

    /**
     * A null list posts an empty state list, so observers never receive null after this call.
     */
    fun setPeriodCampaignList(campaignList: List<CampaignFilterInfo>?) {
        val uiList = mutableStateListOf<CampaignFilterInfo>()
        campaignList?.let { uiList.addAll(it) }
        periodCampaignListData.value = uiList
    }

    val isFilterEnabled: Boolean
        get() = true

    fun refreshSearchResults() {
        // Clearing the count first lets observers tell a pending search from a finished one.
        searchFilterResultCountData.value = null
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // Throttle network calls and cancel when spamming click
            delay(500)
            var resultWithSelectedBrands: SearchResult<TWSearchDocs>? = null
            var resultWithoutSelectedBrands: SearchResult<TWSearchDocs>? = null

            // Without search terms both results stay null and no request is made.
            if (searchSettings?.hasSearchTerms() == true) {
                val targetSearchMode = searchMode ?: SearchMode.Global
                val settings = SearchSettingsFactory.create(targetSearchMode, searchSettings ?: SearchSettings())
                // Started with async so it runs alongside the optional search below instead of
                // after it.
                val searchResultWithSelectedBrands = async {
                    try {
                        searchResultService.search(
                            settings.copy(),
                            if (searchMode is SearchMode.InShop) { GMRuleComponent.Page.SHOP_SEARCH } else { GMRuleComponent.Page.RAKUTEN_SEARCH },
                            isAgeConfirmed,
                            false
                        )
                    } catch (e: Throwable) {
                        null
                    }
                }

                // The second search drops the brand filter so counts exist for brands the user has
                // not selected; it runs only when brands are selected and the query is not
                // unfiltered.
                if (settings.brandIds.isNotEmpty() && !settings.isUnfilteredQuery()) {
                    val searchResultWithoutSelectedBrands = async {
                        try {
                            with(settings.copy()) {
                                brandIds = listOf()
                                // This empties brandId on the view model's own facetFields as well
                                // as on the copied settings.
                                this@SearchFilterViewModel.facetFields?.brandId = listOf()
                                searchResultService.search(
                                    this,
                                    if (searchMode is SearchMode.InShop) { GMRuleComponent.Page.SHOP_SEARCH } else { GMRuleComponent.Page.RAKUTEN_SEARCH },
                                    isAgeConfirmed,
                                    false
                                )
                            }
                        } catch (e: Throwable) {
                            null
                        }
                    }

                    // Both searches are already running, so awaiting this one first adds no delay
                    // to the other.
                    resultWithoutSelectedBrands = searchResultWithoutSelectedBrands.await()
                }

                resultWithSelectedBrands = searchResultWithSelectedBrands.await()
            }

            // Returning here posts nothing, so the count stays null from the start of this
            // refresh.
            if (SearchResult.isEmptyResult(resultWithSelectedBrands)) {
                return@launch
            }

            updatedFacetFields = resultWithSelectedBrands?.facetCounts?.facetFields
            val resultCountWithSelectedBrands = updatedFacetFields?.brandIdMap

            brandResultCounts = resultWithoutSelectedBrands?.facetCounts?.facetFields?.brandIdMap

            // Example: without-brand counts {a: 10, b: 4} and with-brand counts {a: 3} give {a: 3,
            // b: 4}; with no second search the map holds only the with-brand counts.
            brandResultCounts = (brandResultCounts?.toMutableMap() ?: mutableMapOf()).apply {
                resultCountWithSelectedBrands?.forEach {
                    this[it.key] = it.value
                }
            }

            // numFound of the brand-filtered search, posted from the IO thread with postValue.
            searchFilterResultCountData.postValue(resultWithSelectedBrands?.response?.numFound ?: null)
        }
    }

    /**
     * True when no search was started or the last one has finished or been cancelled; the job
     * counts as active during its 500 ms wait.
     */
    val isSearchIdle: Boolean
        get() = searchJob?.isActive != true

    // Actions
    fun onFilterCheckedChanged(view: View) {
        val checkBox = view as? CheckBox
        // Analytics is sent only when a box becomes checked and a keyword exists, so isChecked
        // below is always true.
        if (checkBox != null && checkBox.isChecked) {
            searchSettings?.keyword?.let { keyword ->
                val filterName = checkBox.id
                val isChecked = checkBox.isChecked
                Analytics.trackFilter(keyword, filterName, isChecked)
            }
        }
        // Any filter checkbox change confirms age only from READY; from DISABLED or CONFIRMED it
        // posts DISABLED.
        if (ageConfirmStatus.value == AgeConfirmStatus.READY) {
            ageConfirmStatusData.postValue(AgeConfirmStatus.CONFIRMED)
        } else {
            ageConfirmStatusData.postValue(AgeConfirmStatus.DISABLED)
        }
    }

    val isAgeConfirmed: Boolean
        get() = ageConfirmStatus.value == AgeConfirmStatus.CONFIRMED

    /**
     * Tapping the age control arms the status as READY, or clears an existing confirmation back to
     * DISABLED; a null status is left unchanged.
     */
    fun updateAgeConfirmStatus(view: View) {
        when (ageConfirmStatus.value) {
            AgeConfirmStatus.DISABLED,
            AgeConfirmStatus.READY ->
                ageConfirmStatusData.postValue(AgeConfirmStatus.READY)
            AgeConfirmStatus.CONFIRMED ->
                ageConfirmStatusData.postValue(AgeConfirmStatus.DISABLED)
            else -> Unit
        }
    }

    fun getMinPrice(): String? {
        // The NO_PRICE_RANGE sentinel maps to null so no bound is shown.
        if (searchSettings?.filter?.minPrice == SearchSettings.NO_PRICE_RANGE) {
            return null
        }
        return searchSettings?.filter?.minPrice.toString()
    }

    fun getMaxPrice(): String? {
        if (searchSettings?.filter?.maxPrice == SearchSettings.NO_PRICE_RANGE) {
            return null
        }
        return searchSettings?.filter?.maxPrice.toString()
    }

    /**
     * Copying into a set drops duplicate methods while keeping the list's first-seen order.
     */
    fun setSelectedPayments(newSelectedPayment: SnapshotStateList<PaymentMethod2>) {
        selectedPayments = newSelectedPayment.toMutableSet()
        selectedPaymentData.postValue(selectedPayments.toMutableStateList())
    }

    fun clearSelectedPayments() {
        selectedPayments.clear()
        selectedPaymentData.postValue(selectedPayments.toMutableStateList())
    }

    fun addSelectedPayment(item: PaymentMethod2) {
        selectedPayments.add(item)
        selectedPaymentData.postValue(selectedPayments.toMutableStateList())
    }

    fun removeSelectedPayment(item: PaymentMethod2) {
        selectedPayments.remove(item)
        selectedPaymentData.postValue(selectedPayments.toMutableStateList())
    }

    /**
     * Same rules as the payment methods above: set copy, then a fresh state list posted.
     */
    fun setSelectedShippings(newSelectedShipping: SnapshotStateList<ShippingMethod2>) {
        selectedShippings = newSelectedShipping.toMutableSet()
        selectedShippingData.postValue(selectedShippings.toMutableStateList())
    }

    fun clearSelectedShippings() {
        selectedShippings.clear()
        selectedShippingData.postValue(selectedShippings.toMutableStateList())
    }

    fun addSelectedShipping(item: ShippingMethod2) {
        selectedShippings.add(item)
        selectedShippingData.postValue(selectedShippings.toMutableStateList())
    }

    fun removeSelectedShipping(item: ShippingMethod2) {
        selectedShippings.remove(item)
        selectedShippingData.postValue(selectedShippings.toMutableStateList())
    }
}
