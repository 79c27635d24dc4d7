/*
 * Runs a paged product search and publishes its state. loadPage pulls batches from dataSource on
 * the IO dispatcher, appends them to items, and exposes the result through uiState as HasData,
 * NoData or Error. An offset of 0 starts over: it cancels the running job, resets the source and
 * clears the list. changeSortType passes a new sort to the source and reloads from 0. dataSource
 * must be assigned before loadPage is called. Several public values are only aliases of another
 * LiveData.
 */
package com.valvilio.shopping.search.advancesearch

import app.bookmark.action2.AdvanceSearchProduct
import app.paging.PagedDataSource
import app.product.model.ProductCardInfo
import com.valvilio.shopping.search.filter.SortType
import app.search.media.ProductSearchDataSource
import app.search.media.SearchHeaderLoader
import app.search.filter.SearchSettings
import app.ui.UiState
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Dispatchers
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class AdvanceSearchViewModel : ViewModel() {

    val isLoading = MutableLiveData(false)
    /**
     * Set when the source throws NoRemainingDataException, and it stops the automatic refill in
     * loadPage. It is cleared on each restart from offset 0 and on each sort change.
     */
    @VisibleForTesting var hasReachedEnd = false
    @VisibleForTesting var offset = 0
    /**
     * If this is still null when a page loads, the coroutine posts an Error state and does no
     * loading.
     */
    @VisibleForTesting var dataSource: PagedDataSource<ProductCardInfo>? = null
    val loading = isLoading
    /**
     * Only the latest launch is kept, and it is cancelled only when a load restarts at offset 0.
     */
    private var loadJob: Job? = null

    fun loadPage(newOffset: Int) {
        offset = newOffset
        if (newOffset == 0) {
            // this is a new search, reset data
            loadJob?.cancel()
            dataSource?.reset()
            hasReachedEnd = false
            items.clear()
            offset = 0
        }

        loadJob = viewModelScope.launch {
            // A local copy is taken so the null check still holds inside the coroutine while the
            // field can change.
            val dataSource = dataSource
            if (dataSource == null) {
                uiState.value = UiState.Error("Data provider not set")
                loadingMoreState.postValue(false)
                return@launch
            }

            val pageSize = 20

            // The source returns a Result, so its failures are handled by onFailure below rather
            // than thrown here.
            val result = withContext(Dispatchers.IO) { dataSource.loadPage(offset, pageSize) }

            result.onSuccess { cardItems ->
                if (cardItems.isNotEmpty()) {
                    val mappedItems = cardItems.map { AdvanceSearchProduct(it) }
                    // totalItems counts the whole new batch: 30 items held plus a batch of 20
                    // gives 50.
                    totalItems = items.size + cardItems.size
                    // The held items are copied into a new list, the batch is appended, and the
                    // new list replaces the old one before HasData is published.
                    val mutableItems = items.toMutableList()
                    mutableItems.addAll(mappedItems)
                    items = mutableItems
                    uiState.value = UiState.HasData(items)
                }
                // This also runs when the batch is empty. Example: the first page gives 8 items,
                // and 8 < 20, so offset 20 is requested next. Requests continue until 20 items are
                // held or the end is reached.
                if (hasReachedEnd.not() && items.size < pageSize) {
                    // fewer items than one page so far, try to load more
                    loadPage(offset + pageSize)
                }
            }

            result.onFailure { error ->
                if (error is NoRemainingDataException) {
                    // Reaching the end is not shown as an error. Only an empty list becomes
                    // NoData.
                    hasReachedEnd = true
                    if (items.isEmpty()) {
                        // if the data source cannot offer any data, post NoData state
                        uiState.value = UiState.NoData
                    }
                } else {
                    // Any other failure becomes an Error state, and the default text is used when
                    // the exception has no message.
                    val message = error.message ?: "Unknown error"
                    uiState.value = UiState.Error(message)
                }
            }

            // This runs after either branch. postValue hands the update to the main thread.
            loadingMoreState.postValue(false)
        }
    }

    /**
     * The first state is Loading until a page or an error arrives.
     */
    val uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()
    @VisibleForTesting var totalItems = 0
    val loadingMoreState = MutableLiveData(false)
    val loadingMore = loadingMoreState
    /**
     * products and headerItem below are this same object, so setHeaderItem also emits to observers
     * of products.
     */
    val productEvents = MutableLiveData<ProductCardInfo>()
    val products = productEvents
    @VisibleForTesting var items = mutableListOf<AdvanceSearchProduct>()
    val sortTypeState = MutableLiveData(DEFAULT_SORT_TYPE)
    val sortType = sortTypeState
    /**
     * This is the sort the current items were loaded with. changeSortType compares against it to
     * skip reloads.
     */
    @VisibleForTesting var currentSortType = DEFAULT_SORT_TYPE
    @VisibleForTesting var pendingSortType = DEFAULT_SORT_TYPE
    val headerItem = productEvents
    val isMenuExpanded = MutableLiveData(false)

    fun setHeaderItem(item: ProductCardInfo) {
        headerItem.value = item
    }

    /**
     * Looks up the compared product and publishes it as the header item; no settings, no header.
     */
    fun setProductComparison(productComparison: SearchSettings.ProductComparison?) {
        // Null settings return at once and leave the header unchanged.
        productComparison ?: return
        viewModelScope.launch {
            // The loader gets the launched coroutine's scope and this view model.
            SearchHeaderLoader(this, false, this@AdvanceSearchViewModel, productComparison).load()
        }
    }

    fun setMenuExpanded(expanded: Boolean) {
        isMenuExpanded.value = expanded
    }

    /**
     * Records the sort picked while the menu is still open.
     */
    fun updatePendingSortType(sortType: SortType) {
        pendingSortType = sortType
    }

    fun changeSortType(sortType: SortType) {
        if (currentSortType != sortType) {
            // RefreshData is published before the list is cleared and reloaded.
            uiState.value = UiState.RefreshData
            sortTypeState.value = sortType
            currentSortType = sortType
            (dataSource as? ProductSearchDataSource)?.sortType = sortType
            dataSource?.reset()

            hasReachedEnd = false
            items.clear()
            offset = 0
            // Restarting at 0 also cancels any load still running.
            loadPage(0)
        }
    }

    companion object {
        /**
         * This is the start value for sortTypeState, currentSortType and pendingSortType.
         */
        val DEFAULT_SORT_TYPE = SortType.LOWEST_PRICE
    }

    /**
     * Thrown by data sources past the last result. loadPage reads it as the end of the data, not
     * as an error.
     */
    class NoRemainingDataException(message: String = "No remaining data") : Exception(message)
}
