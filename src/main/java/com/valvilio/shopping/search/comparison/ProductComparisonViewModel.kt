/*
 * Finds a base product by shop URL and base SKU, then pages through products that share its
 * exact-match values, ten per page, in the chosen sort order. fetchMainAndSubItem must run first:
 * it stores productExactMatch and resets currentOffset, and both later calls to fetchSubItem read
 * them. fetchSubItem moves currentOffset forward after each non-empty page, and
 * fetchComparableProduct loads the page at that offset. Results reach observers through LiveData,
 * and every failure or empty result is reported as NoResultFoundException through errorResult.
 */
package com.valvilio.shopping.search.comparison

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.productlisting.SearchProduct
import com.valvilio.shopping.common.productlisting.toSearchProduct
import com.valvilio.shopping.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.search.result.SearchResultService
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.search.SearchResult
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductComparisonViewModel(
    private val searchResultService: SearchResultService = SearchResultService(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    private val mutableProduct = MutableLiveData<SearchProduct>()
    val product: LiveData<SearchProduct> = mutableProduct

    private val mutableComparisonSearchItem = MutableLiveData<SnapshotStateList<SearchProduct>>()
    val comparisonSearchItem: LiveData<SnapshotStateList<SearchProduct>> =
        mutableComparisonSearchItem

    private val mutableErrorResult: MutableLiveData<Exception> = MutableLiveData()
    val errorResult: LiveData<Exception> = mutableErrorResult

    private val mutableSortType = MutableLiveData(SortType.LOWEST_PRICE)
    val sortType: LiveData<SortType> = mutableSortType

    @VisibleForTesting
    var currentOffset: Int = 0
    /**
     * Only fetchComparableProduct assigns this, and onCleared cancels it; the job started by
     * fetchMainAndSubItem is not held here.
     */
    private var fetchJob: Job? = null
    @VisibleForTesting
    var productExactMatch: List<String> = emptyList()

    /**
     * These two are registered so that the clearRegisteredData call in onCleared covers them.
     */
    init {
        registerLiveData(mutableComparisonSearchItem)
        registerLiveData(mutableErrorResult)
    }

    fun handleProductComparison(productComparison: SearchSettings.ProductComparison?) {
        if (productComparison != null) {
            fetchMainAndSubItem(productComparison)
        } else {
            mutableErrorResult.postValue(NoResultFoundException())
        }
    }

    fun setSortType(sortType: SortType) {
        mutableSortType.value = sortType
    }

    public override fun onCleared() {
        super.onCleared()
        clearRegisteredData()
        fetchJob?.cancel()
        currentOffset = 0
    }

    fun fetchComparableProduct() {
        if (shouldSkipFetch()) return
        fetchJob = viewModelScope.launch {
            // For example, with numFound 25: the first load leaves the offset at 10, this call
            // moves it to 20, and the next moves it to 30 and marks the last page.
            val subItems = fetchSubItem(currentOffset)
            if (subItems != null) {
                // The observed list is replaced by this page alone, and earlier pages are not
                // appended.
                mutableComparisonSearchItem.value = subItems
            } else {
                // viewModelScope runs on the main dispatcher here, so value is set directly, while
                // fetchMainAndSubItem runs on ioDispatcher and must use postValue.
                mutableErrorResult.value = NoResultFoundException()
            }
        }
    }

    @VisibleForTesting
    fun fetchMainAndSubItem(productComparison: SearchSettings.ProductComparison) {
        viewModelScope.launch(ioDispatcher) {
            val product = fetchMainItem(productComparison)
            val productExactMatch = product?.searchDocs?.exactMatch
            // Without exact-match values there is nothing to look up comparable products by, so
            // the load stops here.
            if (product == null || productExactMatch == null || productExactMatch.isEmpty()) {
                mutableErrorResult.postValue(NoResultFoundException())
                return@launch
            }
            // This is stored before fetchSubItem runs, because fetchSubItem reads this field and
            // not a parameter.
            this@ProductComparisonViewModel.productExactMatch = productExactMatch
            currentOffset = 0
            val subItems = fetchSubItem(0)
            if (subItems != null) {
                // The product is posted only when sub items exist, so observers never get a base
                // product without its list.
                mutableProduct.postValue(product)
                mutableComparisonSearchItem.postValue(subItems)
            } else mutableErrorResult.postValue(NoResultFoundException())
        }
    }

    @VisibleForTesting
    suspend fun fetchMainItem(productComparison: SearchSettings.ProductComparison?): SearchProduct? {
        val url = productComparison?.shopUrl
        val settings = SearchSettings()
        settings.shopUrl = url
        settings.baseSku = productComparison?.baseSku
        // Sold-out items are included so the base product is still found when it is out of stock.
        settings.includeSoldOutFlag = true
        val mainItem = fetchSearchResult(settings)
        // Only the first document counts, and an empty or missing result gives null.
        return mainItem?.response?.docs?.firstOrNull()?.toSearchProduct()
    }

    @VisibleForTesting
    suspend fun fetchSearchResult(
        searchSettings: SearchSettings,
        offset: Int = 0
    ): SearchResult<TWSearchDocs>? = withContext(ioDispatcher) {
        try {
            // The fifth parameter keeps its default value
            searchResultService.getSearchResult(
                searchSettings,
                offset,
                GMRuleComponent.Page.RAKUTEN_SEARCH,
                SORT_PER_PAGE,
                useCache = true,
                isPrefetch = false
            )
        } catch (e: Exception) {
            // Any exception becomes null, which every caller treats as no result.
            null
        }
    }

    @VisibleForTesting
    suspend fun fetchSubItem(offset: Int = 0): SnapshotStateList<SearchProduct>? =
        withContext(ioDispatcher) {
            var newList: SnapshotStateList<SearchProduct>? = null
            val searchSettings = SearchSettings()
            searchSettings.exactMatch = this@ProductComparisonViewModel.productExactMatch
            // When no sort type is set, the settings keep their own default sort option.
            sortType.value?.let { searchSettings.sortOption = it }
            val response = fetchSearchResult(searchSettings, offset)
            val subItem = response?.response
            // An empty page returns null and leaves the offset and last-page state as they were.
            if (subItem != null && subItem.docs.isNotEmpty()) {
                currentOffset += SORT_PER_PAGE
                // A missing numFound counts as 0, so the page is treated as the last one.
                setReachLastPage((subItem.numFound ?: 0) <= currentOffset)
                newList = subItem.docs.map { doc -> doc.toSearchProduct() }.toMutableStateList()
            }
            newList
        }

    @VisibleForTesting
    class NoResultFoundException : Exception("No result found.")

    companion object {
        /**
         * This is both the page size sent in each request and the step that currentOffset moves
         * by.
         */
        private const val SORT_PER_PAGE = 10
    }
}
