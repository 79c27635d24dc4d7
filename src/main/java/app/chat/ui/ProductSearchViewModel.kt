/*
 * Holds the shop product search state for sharing into chat. searchProducts starts a
 * SearchProductsJob on the IO dispatcher. That job reads shopUrl, chatRole and loadedCount, and it
 * writes back paging fields, uiState or searchFailed.
 */
package app.chat.ui

import androidx.lifecycle.MutableLiveData
import app.bookmark2.BaseViewModel
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Product
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.search.SearchService
import com.valvilio.shopping.search.filter.SortType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductSearchViewModel : BaseViewModel() {

    val searchService = SearchService()
    val uiState = MutableLiveData<UiState>()
    /**
     * Offset of the next page. It counts raw items returned, including ones skipped in mapping.
     */
    var loadedCount = 0
    var isLastPage = false
    val searchFailed = MutableLiveData<Boolean>()
    val selectedIds = MutableLiveData<List<String>>(mutableListOf())
    val productMap = mutableMapOf<String, Product>()

    /**
     * shopUrl and chatRole must be set before any search, or the job throws on first read.
     */
    lateinit var shopUrl: String
    lateinit var chatRole: ChatRole

    /** Searches from offset off the main thread; SearchProductsJob posts the new state. */
    fun searchProducts(keyword: String, sortType: SortType, offset: Int) {
        viewModelScope.launch(Dispatchers.IO) { SearchProductsJob(this@ProductSearchViewModel, keyword, sortType, offset).run(this) }
    }

    /** Loads the page after the products loaded so far. */
    fun loadMoreProducts(keyword: String, sortType: SortType) = searchProducts(keyword, sortType, loadedCount)

    /**
     * diffCount is the raw item count of the latest page, not the length of productList.
     */
    data class UiState(
        val productList: List<Product> = emptyList(),
        val diffCount: Int = 0,
    )
}
