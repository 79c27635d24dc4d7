/*
 * Backs a product picker for sharing items in a chat. setup must run first, because loading and
 * analytics read the lateinit shop URL and chat role. loadProducts fetches one page on the IO
 * dispatcher, converts the results on the main thread, and posts an accumulated list with
 * duplicate ids removed; search continues from the running loadedCount. Selections are kept as an
 * ordered id list in LiveData plus an id-to-product map, which loading refreshes and
 * toggleProductSelection edits; selectedProductList joins the two in selection order.
 */
package com.valvilio.shopping.chat.room

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.App
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.common.BaseContentViewModel
import com.valvilio.shopping.common.PriceFormatter
import com.valvilio.shopping.common.PriceParser
import com.valvilio.shopping.productdetail.ImageRequestBuilder
import com.valvilio.shopping.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortOption
import com.valvilio.shopping.search.result.SearchResultService
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.search.SearchDocs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import product.hasFlag

class ShareProductViewModel : BaseContentViewModel() {

    private lateinit var shopUrl: String
    private lateinit var chatRole: ChatRole
    private val _productListUiState = MutableLiveData<UiState>()
    val productListUiState: LiveData<UiState>
        get() = _productListUiState
    private var loadedCount = 0
    private val searchRepository = SearchResultService()
    private val _error = MutableLiveData<Boolean>()
    val error: LiveData<Boolean>
        get() = _error
    private val _selectedProductItemIdOrder = MutableLiveData<List<String>>(mutableListOf())
    val selectedProductItemIdOrder: LiveData<List<String>>
        get() = _selectedProductItemIdOrder
    /**
     * Holds the Product for each selected id; reads go through the id list, so output order
     * follows the order of selection.
     */
    private val selectedProducts = mutableMapOf<String, Product>()

    val selectedProductList: List<Product>
        get() = run {
            val selectedProductItemIdOrder: List<String> =
                _selectedProductItemIdOrder.value ?: listOf()
            // Ids with no map entry are dropped, so the result can be shorter than the id list.
            selectedProductItemIdOrder.mapNotNull { selectedProducts[it] }
        }

    fun setup(shopUrl: String, chatRole: ChatRole) {
        this.shopUrl = shopUrl
        this.chatRole = chatRole
    }

    /**
     * Any exception from fetch, or a null result, ends the load after posting true to error, and
     * the list state is left unchanged.
     */
    fun loadProducts(keyword: String, sortType: SortOption, offset: Int = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                runCatching {
                    searchRepository.fetch(
                        SearchSettings().apply {
                            this.shopUrl = this@ShareProductViewModel.shopUrl
                            this.keyword = keyword
                            sortOption = sortType
                        },
                        page = offset,
                        hits = ITEM_LIMIT,
                        shouldIncludeOutOfStockItems = false,
                        pageName = GMRuleComponent.Page.SHOP_SEARCH,
                    )
                }.getOrNull() ?: return@launch _error.postValue(true)

            val newSize = response.response?.docs?.size ?: 0
            // Running total used as the next offset; for example, offset 10 with 4 docs gives 14.
            loadedCount = offset + newSize
            // A short page (4 < 10) marks the last page; a full page of exactly 10 does not, so
            // one more empty fetch may follow.
            setReachLastPage(newSize < ITEM_LIMIT)
            // Runs on Main because it reads the selection LiveData and writes selectedProducts,
            // which toggleProductSelection also changes on the main thread.
            val products = withContext(Dispatchers.Main) {
                val products = response.response?.docs?.map { it.toProduct() } ?: listOf()
                // keep already selected products pointing at the freshly loaded instances
                products.forEach { product ->
                    if (!product.itemId.isNullOrBlank() && _selectedProductItemIdOrder.value.orEmpty()
                            .contains(product.itemId)) {
                        selectedProducts[product.itemId] = product
                    }
                }
                products
            }
            // Analytics fire only for a fresh search, not for later pages.
            if (offset == 0) trackSearchResults(products)
            // Offset 0 replaces the list; otherwise the new page is appended to the last posted
            // list.
            var totalList = if (offset == 0) products else (_productListUiState.value?.productList ?: listOf()) + products
            // distinctBy keeps the first occurrence, so an item repeated on a later page stays at
            // its earlier position.
            totalList = totalList.distinctBy { it.itemId }
            _productListUiState.postValue(UiState(totalList, newSize))
        }
    }

    /**
     * Assigns value directly, so it must be called on the main thread. Blank ids are ignored. A
     * selected product is removed; otherwise it is added only while fewer than 10 are selected. At
     * the limit nothing changes and no update is emitted.
     */
    fun toggleProductSelection(product: Product) {
        if (product.itemId.isNullOrBlank()) return
        val list = _selectedProductItemIdOrder.value.orEmpty().toMutableList()
        when {
            // remove from list if contains
            list.contains(product.itemId) -> {
                list.remove(product.itemId)
                selectedProducts.remove(product.itemId)
            }
            // add to list if not
            list.size < 10 -> {
                list.add(product.itemId)
                selectedProducts[product.itemId] = product
            }
            else -> return
        }
        _selectedProductItemIdOrder.value = list
    }

    fun search(keyword: String, sortType: SortOption) {
        // Passes loadedCount as the offset, so after a first load this fetches the following
        // results rather than restarting.
        loadProducts(keyword = keyword, sortType = sortType, offset = loadedCount)
    }

    private fun trackSearchResults(productList: List<Product>) {
        // Produces "nosearchresult" for an empty list and "searchresult" otherwise.
        val resultLabel = (if (productList.isEmpty()) "no" else "") + "searchresult"
        val label = "chat-shareitem-$resultLabel"
        AnalyticsTracker.track(label, chatRole, shopUrl)
    }

    companion object {
        private const val ITEM_LIMIT = 10

        /**
         * The parsed minimum and maximum prices are each divided by 100 before being formatted
         * into one price string.
         */
        private fun SearchDocs.toProduct() = Product(
            itemName = itemName,
            price = PriceFormatter.format(
                App.get().context,
                PriceParser.parse(priceMin) / 100,
                PriceParser.parse(priceMax) / 100
            ),
            shopUrl = shopUrl,
            sku = baseSku,
            image = ImageRequestBuilder.create(itemImageUrl1).build().toString(),
            itemId = itemId,
            isVariablePrice = hasFlag(),
        )
    }

    /**
     * diffCount is the size of the latest page only, not of productList.
     */
    data class UiState(val productList: List<Product> = listOf(), val diffCount: Int = 0)
}
