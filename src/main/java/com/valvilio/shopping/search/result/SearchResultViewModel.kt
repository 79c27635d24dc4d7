/*
 * Drives the search result screen for both mall-wide and in-shop searches. searchWithKeyword
 * resets settings when the keyword changes, cancels the previous job and starts a new one on the
 * IO dispatcher. On the first page, that job resolves the mall category or the shop id and shop
 * category tree and starts a separate facet request. loadSearchPage then pulls the next page from
 * a pager built over two paged sources, hands it to onSearchResultsLoaded to append it to the list
 * and update counts, and then to onItemsLoaded for tracking. loadMore passes loadedItemCount as
 * the offset, so any offset other than zero continues the pager instead of rebuilding it. Errors
 * go to errorResult together with an empty product list.
 */
package com.valvilio.shopping.search.result

import app.tracking.AnalyticsTracker as Analytics
import app.tracking.AnalyticsTracker2
import calnefen.SearchParamUtils
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import search.FilterCriteria
import com.valvilio.shopping.bookmark.BookmarkUpdateStatus
import app.categorylist.CategoryRepository
import com.valvilio.shopping.category.MallCategoryRepository
import app.categorylist.ShopCategoryCache
import com.valvilio.shopping.category.CategoryUtil
import com.valvilio.shopping.category.data.ShopCategoryList
import com.valvilio.shopping.common.BookmarkRepository
import com.valvilio.shopping.common.campaigns.PeriodCampaignManager
import app.paging.FetchRule
import app.paging.MultiDataSourceProvider
import app.product.model.ProductCardInfo
import app.errordialog.NetworkErrorHandler
import app.bookmark.action2.SearchProduct
import app.product.model.toProductCardInfo
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.common.ui.widget.SnackBarHelper as SnackBarMessages
import app.search.jobs.CombinedItem as SearchResultItem
import app.search.jobs.SearchHistorySaver
import app.search3.SearchViewModel
import app.search3.SearchSuggestion as SearchMode
import com.valvilio.shopping.search.SearchService
import app.search.filter.SearchRequestFactory
import app.search.jobs.SearchPagingSource
import app.search.jobs.SearchProviderParams
import app.search.jobs.SearchResultTrackingParam
import app.search.jobs.SearchResultsPagedSource
import app.search.model.SearchFacetData
import app.viewmodel.LifecycleScope
import com.valvilio.shopping.common.tracking.adjust.AdjustTracking
import com.valvilio.shopping.search.adjustSettingsForMode
import com.valvilio.shopping.search.rootCategory
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import app.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType
import app.search.model.CampaignFilterInfo
import com.valvilio.shopping.search.ui.Visibility as ResultCountVisibility
import com.valvilio.shopping.shop.search.ShopFindService
import app.product.Item as ViewItemListItem
import java.util.concurrent.CancellationException
import com.valvilio.shopping.common.model.Restriction
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import app.remoteconfig.SourceConfigHolder

/**
 * searchResultService feeds both paged sources and the facet request, and categoryService loads
 * the mall and shop category trees. ioDispatcher is used only by the search job and the facet job;
 * history saving, category checks and campaign fetches use Dispatchers.IO directly.
 */
class SearchResultViewModel(
    private val searchResultService: SearchResultService,
    val categoryService: CategoryRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SearchViewModel() {

    /**
     * Posted by launchSearch and loadSearchPage when a load fails, and posted as null by
     * clearSearchResults to clear a shown error.
     */
    internal val searchErrorData = MutableLiveData<NetworkErrorHandler>()
    val errorResult: LiveData<NetworkErrorHandler> = searchErrorData

    /**
     * The loading flag of the running search, the base model's progress bar.
     */
    val loadingData: MutableLiveData<Boolean>
        get() = showProgressBar

    /**
     * Set only by updateFilter: true when the filter differs from its default once the fields that
     * mode ignores are cleared.
     */
    private val hasSetFilterData: MutableLiveData<Boolean> = MutableLiveData()
    val hasSetFilter: LiveData<Boolean> = hasSetFilterData

    val sortTypeData: MutableLiveData<SortType> = MutableLiveData()
    val sortType: LiveData<SortType> = sortTypeData

    /**
     * Each post carries a new SnapshotStateList, so observers receive a new instance even when
     * only isSelected flags on the same entries changed.
     */
    private val periodCampaignData: MutableLiveData<SnapshotStateList<CampaignFilterInfo>> =
        MutableLiveData()

    val periodCampaigns: LiveData<SnapshotStateList<CampaignFilterInfo>> = periodCampaignData

    private val progressBarVisible = ObservableBoolean()

    /**
     * Null means nothing has loaded yet; an empty list means a load finished with no rows.
     * onSearchResultsLoaded relies on this to post an empty list only once.
     */
    private val searchProductsData: MutableLiveData<List<SearchProduct>> = MutableLiveData(null)

    val searchProductList: LiveData<List<SearchProduct>> = searchProductsData

    /**
     * While this is null, searchWithKeyword posts the keyword but launches no search.
     */
    var searchSettings: SearchSettings? = null

    /**
     * The settings of the running search, which the filter dialog edits a copy of.
     */
    val currentFilterOptions: SearchSettings?
        get() = searchSettings
    /**
     * Stays null until the first searchWithKeyword, so the first call never counts as a keyword
     * change.
     */
    var previousKeyword: String? = null

    /**
     * Cancelled before each new search; loadMore refuses to start while it is active, so only one
     * page load runs at a time.
     */
    private var searchJob: Job? = null
    private var settingsJob: Job? = null
    /**
     * A shop category to preselect; loadShopPage applies it once and then sets it back to null.
     */
    var shopCategoryKey: String? = null

    /**
     * Holds the requestId of the first item of the last loaded page, is cleared for offset 0, and
     * is sent with tracking events as the request id.
     */
    var nextPageToken = ""
        private set
    var shopId: String? = null

    /**
     * Shown only when a first page reports at least 10 matches; see onSearchResultsLoaded.
     */
    private val resultCount: MutableState<Int> = mutableStateOf(0)
    val resultCountState: State<Int>
        get() = resultCount

    private val resultCountVisibility: MutableState<ResultCountVisibility> =
        mutableStateOf(ResultCountVisibility.GONE)
    val resultCountVisibilityState: State<ResultCountVisibility>
        get() = resultCountVisibility

    /**
     * A default Channel has no buffer, so send suspends until a collector receives the value;
     * sendSnackBar sends from a coroutine so callers never block.
     */
    private val snackBarChannel = Channel<SnackBarMessages.SnackBarType>()
    val snackBarType: Flow<SnackBarMessages.SnackBarType> = snackBarChannel.receiveAsFlow()

    private val bookmarkUpdateStatusData: MutableLiveData<BookmarkUpdateStatus> = MutableLiveData()
    val bookmarkUpdateStatus: LiveData<BookmarkUpdateStatus> = bookmarkUpdateStatusData

    val itemBookmarkList: LiveData<Set<String>> = BookmarkRepository.itemBookmarkList

    /**
     * Rebuilt for every first page; it is lateinit, so clearSearchResults checks isInitialized
     * before resetting it.
     */
    private lateinit var resultPager: MultiDataSourceProvider<SearchResultItem>
    /**
     * Running total of rows across pages. It is the offset loadMore requests and the base of each
     * row's view index.
     */
    private var loadedItemCount = 0
    private var loadedPage = 0
    private var pageOffset = 0
    /**
     * Set to the old list size plus half of the new page, e.g. 20 shown and 20 loaded gives 30;
     * set to -1 when a page comes back empty.
     */
    private var prefetchThreshold = 0

    /**
     * Its category, if it has one, overrides the mall category of the next search; it is consumed
     * even when it has none.
     */
    var pendingSuggestion: SearchSuggestFragment.SearchSuggestion? = null
    var isInitialLoad = true
    val shopName = MutableLiveData<String>()
    var facetFields: SearchFacetData? = null

    fun hideResultCount() {
        resultCountVisibility.value = ResultCountVisibility.GONE
    }

    /**
     * Routes to the shop or mall loader. The catch rethrows cancellation, so a search cancelled by
     * a newer one never shows an error. Other exceptions reach it only from outside
     * loadSearchPage, such as the category failures rethrown in loadGlobalSearch and loadShopPage.
     */
    private fun launchSearch(
        searchMode: SearchMode,
        settings: SearchSettings,
        offset: Int,
    ): Job = viewModelScope.launch(ioDispatcher) {
        try {
            if (searchMode is SearchMode.InShopSuggest) {
                loadShopPage(offset, settings)
            } else {
                loadGlobalSearch(offset, settings, searchMode)
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            searchErrorData.postValue(NetworkErrorHandler(e))
            searchProductsData.postValue(emptyList())
            showProgressBar.postValue(false)
        }
    }

    fun getPageType(searchMode: SearchMode): Restriction.Page {
        return if (searchMode is SearchMode.InShopSuggest) {
            Restriction.Page.SHOP_SEARCH
        } else {
            Restriction.Page.RAKUTEN_SEARCH
        }
    }

    /**
     * Always clears pendingSuggestion, even when no settings change, so a suggestion applies to
     * one search at most.
     */
    private fun applySuggestionCategory(settings: SearchSettings) {
        pendingSuggestion?.let {
            it.category?.let { category ->
                settings.filter.rakutenCategory = Category(category.id, category.label)
            }
        }
        pendingSuggestion = null
    }

    /**
     * Always false while isCampaignMode is set; otherwise true when the filter holds at least one
     * campaign flag.
     */
    fun hasPeriodicCampaignFilter(): Boolean {
        if (!isCampaignMode) {
            return !searchSettings?.filter?.campaignFlags.isNullOrEmpty()
        }
        return false
    }

    /**
     * Marks each entry selected when its id appears in the current campaign flags. With no
     * settings or no flags, every entry ends up unselected. The entries are changed in place, then
     * posted in a new list.
     */
    private fun applyCampaignSelection(campaignList: List<CampaignFilterInfo>?) {

        val flags = searchSettings?.filter?.campaignFlags
        val campaignListMutable = mutableStateListOf<CampaignFilterInfo>()
        campaignList?.forEach { campaignFilterInfo ->
            campaignFilterInfo.isSelected = flags != null && flags.contains(
                campaignFilterInfo.periodicCampaignId
            )
            campaignListMutable.add(campaignFilterInfo)
        }
        periodCampaignData.postValue(campaignListMutable)
    }

    /**
     * Order matters: the progress bar and history come first, then the keyword check, which must
     * read previousKeyword before it is overwritten below. On a change, e.g. from "shoes" to
     * "bag", settings are rebuilt keeping only inStockOnly and sorting returns to relevance. For a
     * mall-wide search, every campaign is also deselected.
     */
    fun searchWithKeyword(offset: Int, keyword: String?, searchMode: SearchMode) {
        showProgressBar.postValue(true)
        recordKeyword(keyword)
        val isInShop =
            searchMode is SearchMode.InShopSuggest

        if (isKeywordChanged(keyword)) {
            searchSettings?.let {
                searchSettings = SearchSettings(inStockOnly = it.inStockOnly)
                setSortType(SortType.RELEVANCE)
                if (!isInShop) {
                    periodCampaignData.value?.forEach { info ->
                        info.isSelected = false
                    }
                    postCampaignList(periodCampaignData.value)
                }
            }
        }
        // Null becomes "", so after any call previousKeyword is non-null and later calls can
        // detect a change.
        val keywordValue = keyword ?: ""
        this.keyword.postValue(keywordValue)
        previousKeyword = keywordValue

        searchSettings?.let { settings ->
            applySuggestionCategory(settings)
            settings.setKeyword(keyword)
            // Offset 0 starts a fresh result set, so the old request id must not be sent with it.
            if (isFirstPage(offset)) {
                nextPageToken = ""
            }

            searchJob?.cancel()

            searchJob = launchSearch(searchMode, settings, offset)
        }
    }

    private fun isFirstPage(offset: Int): Boolean {
        return offset == 0
    }

    /**
     * Ignored while a load is running; otherwise it requests the page after loadedItemCount with
     * the current keyword, so the keyword check sees no change.
     */
    fun loadMore() {
        val currentJob = searchJob

        if (currentJob != null && currentJob.isActive) {
            return
        }

        searchMode.value?.let {
            searchWithKeyword(loadedItemCount, keyword.value, it)
        }
    }

    fun refreshCampaignList() {
        viewModelScope.launch {
            PeriodCampaignManager.getMKCampaign()
        }
    }

    /**
     * Uses setValue and sets Compose state directly, so it belongs on the main thread. It resets
     * the pager and counters so the next load starts from offset zero.
     */
    fun clearSearchResults() {
        if (::resultPager.isInitialized) {
            resultPager.reset()
        }

        reachLastPage = false
        loadedItemCount = 0
        nextPageToken = ""
        loadedPage = 0
        pageOffset = 0

        resultCount.value = 0
        resultCountVisibility.value = ResultCountVisibility.GONE_NOW

        searchErrorData.postValue(null)
        searchProductsData.value = null
    }

    /**
     * Blank or null keywords are not saved to history.
     */
    private fun recordKeyword(keyword: String?) {
        keyword?.takeIf { it.isNotBlank() }?.let { query ->
            viewModelScope.launch(Dispatchers.IO) {
                SearchHistorySaver(query).run()
            }
        }
    }

    /**
     * "a" after "b" is a change; "a" after null is not, and neither is null after "a".
     */
    private fun isKeywordChanged(keyword: String?): Boolean =
        keyword != previousKeyword && previousKeyword != null

    /**
     * Tracks only organic rows. A non-empty page made entirely of ads is skipped, e.g. [ad, ad]
     * returns early, while [ad, item] tracks one product. An empty page is still tracked, with
     * numFound 0. numFound comes from the first organic row.
     */
    fun onItemsLoaded(
        searchMode: SearchMode,
        result: List<SearchResultItem>,
        requestSettings: SearchSettings
    ) {
        val organicResult = result.filterNot { it.isSearchAd }
        // Skip tracking when every loaded item is an ad
        if (result.isNotEmpty() && organicResult.isEmpty()) {
            return
        }

        val first = organicResult.firstOrNull()
        val numFound = first?.numFound ?: 0
        val searchProducts = organicResult.map { item ->
            item.toSearchProduct()
        }
        onSearchCompleted(numFound, searchMode, requestSettings, searchProducts)
    }

    /**
     * Unlike onItemsLoaded, ads stay in the list here. With numFound 35 and pages of 20 and 15,
     * the view indexes run 0..19 and then 20..34. loadedItemCount goes to 20 and then 35, and
     * reachLastPage flips to true after the second page.
     */
    fun onSearchResultsLoaded(items: List<SearchResultItem>) {
        if (items.isNotEmpty()) {
            val first = items.first()
            if (searchMode.value is SearchMode.InShopSuggest) {
                first.twSearchDocs.shopName?.let { shopName.postValue(it) }
            }
            nextPageToken = first.requestId

            val numFound = first.numFound ?: 0
            // start == 0 marks the first page, so later pages never change the shown count.
            if (first.start == 0 && numFound >= 10) {
                resultCount.value = numFound
                resultCountVisibility.value = ResultCountVisibility.VISIBLE
            }

            val searchProducts = items.mapIndexed { index, result ->
                val viewIndex = loadedItemCount + index
                result.toSearchProduct(viewIndex)
            }
            loadedItemCount += items.size

            reachLastPage = numFound <= loadedItemCount

            prefetchThreshold = (searchProductList.value.orEmpty().size + items.size / 2)
            searchProductsData.postValue(searchProductList.value.orEmpty() + searchProducts)
        } else {
            prefetchThreshold = -1
            // An empty later page keeps the rows already shown; only a list that is still null
            // becomes empty.
            if (searchProductList.value == null)
                searchProductsData.postValue(emptyList())
        }

        showProgressBar.postValue(false)
    }

    /**
     * Builds two index-aligned arrays, "shopUrl:baseSku" keys and price ranges. A missing price
     * counts as 0 and a non-numeric maxPrice as 0.0.
     */
    fun trackSearchProducts(searchProducts: List<SearchProduct>?) {
        if (!searchProducts.isNullOrEmpty()) {
            val itemKeys = JSONArray()
            val prices = JSONArray()
            for (product in searchProducts) {
                val baseSku = product.productInfo.baseSku
                prices.put(
                    AdjustTracking.formatPriceRange(
                        (product.productInfo.price ?: 0L).toDouble(),
                        product.maxPrice.toDoubleOrNull() ?: 0.0
                    )
                )
                itemKeys.put("${product.productInfo.shopUrl}:$baseSku")
            }
            AdjustTracking().trackProductArrays(itemKeys, prices)
        }
    }

    /**
     * The list name is chosen in order: a keyword search uses the localized all-products string,
     * an in-shop search uses the formatted shop category label, and any other search uses the
     * formatted mall category id. The event is skipped when that name is empty or no product has
     * both an id and a price.
     */
    private fun trackItemListView(
        searchProducts: List<SearchProduct>,
        searchSettings: SearchSettings,
        searchMode: SearchMode
    ) {
        val categoryName = when {
            !searchSettings.keyword.isNullOrEmpty() -> {
                val app = App.get()
                app.context.getString(R.string.all_product)
            }

            searchMode is SearchMode.InShopSuggest -> {
                searchSettings.filter.shopCategory?.label?.let { Analytics.formatTrackValue(it) } ?: ""
            }

            else -> {
                val rakutenCategory = searchSettings.filter.rakutenCategory!!
                rakutenCategory.id?.let { Analytics.formatTrackValue(it) } ?: ""
            }
        }
        // A shop category equal to the root category is reported with the localized undefined
        // string rather than the shop url.
        val shopName = if (searchSettings.filter.shopCategory == rootCategory()) {
            App.get().context.getString(R.string.undefined)
        } else {
            searchSettings.compareShopUrl
        }
        // Products whose joined id or price is null are left out of the event.
        val items = arrayListOf<ViewItemListItem>().apply {
            searchProducts.forEach {
                val categoryHierarchy =
                    MallCategoryRepository.getCategoryNameMap(it.productInfo.lastLevelCategoryId)
                val price = it.productInfo.price
                Analytics.joinIds(it.productInfo.shopUrl, it.productInfo.baseSku)?.let { id ->
                    price
                        ?.let { amount ->
                            val viewItemListItem = Analytics.buildItem(
                                amount.toDouble(), id, categoryHierarchy, it.productInfo.name,
                                it.productInfo.brand, it.variantValues, it.productInfo.shopUrl,
                            )
                            add(viewItemListItem)
                        }
                }
            }
        }

        with(categoryName) {
            if (isNotEmpty() && items.isNotEmpty()) {
                Analytics.logEcommerceEvent(
                    items = items,
                    itemWithParams = mapOf(
                        "currency" to Analytics.currencyCode,
                        "item_list_name" to categoryName,
                        "affiliation" to shopName,
                        "screen_name" to "search_result",
                    ),
                    request = "view_item_list"
                )
            }
        }
    }

    /**
     * Reports the whole loaded list, not one page, and does nothing when the list, the settings or
     * the search mode is missing.
     */
    fun trackSearchResultView() {
        val result = searchProductList.value ?: return
        val searchSettings = searchSettings ?: return
        val searchMode = searchMode.value ?: return
        val topProducts = result.take(4)
        val itemIds = SearchParamUtils.getCategoryIds(topProducts)
        val prices = SearchParamUtils.getTopPrices(result)
        val itemCount = result.size
        val shopIds = SearchParamUtils.getTopProductPaths(result)
        val firstItem = result.firstOrNull()
        val numFound = firstItem?.numFound ?: 0
        val event = SearchResultTrackingParam(
            searchMode,
            searchSettings,
            itemIds,
            prices,
            itemCount,
            shopIds,
            numFound,
            nextPageToken
        )
        AnalyticsTracker2.logShopItemList(event)
    }

    /**
     * loadSearchPage calls onSearchResultsLoaded before this, so nextPageToken already holds this
     * page's request id.
     */
    fun onSearchCompleted(
        numFound: Int,
        requestingSearchMode: SearchMode,
        requestSettings: SearchSettings,
        searchProducts: List<SearchProduct>
    ) {
        trackSearchProducts(searchProducts)
        sendResultEvent(
            requestingSearchMode,
            requestSettings,
            searchProducts,
            numFound,
            nextPageToken
        )
    }

    private fun sendResultEvent(
        searchMode: SearchMode,
        settings: SearchSettings,
        products: List<SearchProduct>,
        numFound: Int,
        requestId: String
    ) {
        // Category ids come from the first four products only; prices and paths are derived from
        // the full product list.
        val itemIds = SearchParamUtils.getCategoryIds(products.take(4))
        val prices = SearchParamUtils.getTopPrices(products)
        val itemCount = products.size
        val shopIds = SearchParamUtils.getTopProductPaths(products)
        val event = SearchResultTrackingParam(
            searchMode,
            settings,
            itemIds,
            prices,
            itemCount,
            shopIds,
            numFound,
            requestId
        )

        AnalyticsTracker2.logShopItemList(event)
        trackItemListView(products, settings, searchMode)
    }

    /**
     * The resolved settings are used for the request and for tracking. Blank settings raise
     * SearchForbiddenException, which the catch below turns into an error with an empty list.
     */
    suspend fun loadSearchPage(
        settings: SearchSettings,
        offset: Int,
        searchMode: SearchMode
    ) {
        try {
            val resolvedSettings = adjustSettingsForMode(searchMode, settings)

            // Only the first page refreshes the filter flag, because later pages share the same
            // settings.
            if (isFirstPage(offset)) {
                updateFilter(resolvedSettings.filter)
            }

            if (resolvedSettings.isBlank()) {
                throw SearchResultService.SearchForbiddenException()
            }

            // Any offset other than zero reuses the existing pager, so it continues where the last
            // page ended instead of starting over.
            if (!::resultPager.isInitialized || isFirstPage(offset)) {
                val searchResultConfig = RemoteConfigManager.searchResultConfigList
                // Flattens every remote config entry's source rules into one list of fetch rules;
                // entries without rules contribute nothing.
                val sourceConfig = searchResultConfig.flatMap {
                    it.searchResultConfigList?.map { config ->
                        SourceConfigHolder(config)
                    }.orEmpty()
                }
                val sources = listOf(
                    SearchPagingSource(
                        searchResultService,
                        SearchProviderParams(resolvedSettings, getPageType(searchMode)),
                        LifecycleScope(viewModelScope.coroutineContext)
                    ),
                    SearchResultsPagedSource(
                        searchResultService,
                        SearchProviderParams(resolvedSettings, getPageType(searchMode)),
                        LifecycleScope(viewModelScope.coroutineContext)
                    )
                )
                resultPager = MultiDataSourceProvider(
                    ArrayList<FetchRule>(sourceConfig), sources
                )
            }

            // A null page leaves the list, counters and progress flag untouched.
            val result = resultPager.nextPage()

            // List updates must run before tracking so tracking sees the new request id.
            result?.let {
                onSearchResultsLoaded(it)
                onItemsLoaded(searchMode, result, resolvedSettings)
            }
        } catch (e: Exception) {
            // On failure it posts an empty list, which replaces any pages already shown.
            if (e !is CancellationException) {
                searchErrorData.postValue(NetworkErrorHandler(e))
                searchProductsData.postValue(emptyList())
            }
        }
    }

    /**
     * Only the first page does the extra work. A category known only by id gets its label restored
     * from the last node of its path, or falls back to root when the id is not found. If the tree
     * fails to load, a non-root category is reset to root and the error is rethrown, while a root
     * category lets the search go on.
     */
    internal suspend fun loadGlobalSearch(
        offset: Int,
        settings: SearchSettings,
        searchMode: SearchMode
    ) {
        if (isFirstPage(offset)) {
            when (val categories = MallCategoryRepository.fetchCategoryTree(this, categoryService)) {
                is ApiSuccess -> {
                    val rootCategory = rootCategory()
                    if (settings.filter.rakutenCategory != rootCategory) {
                        // Restore the category details when only its id is known
                        if (settings.filter.rakutenCategory?.label.isNullOrEmpty()) {
                            settings.filter.rakutenCategory?.id?.let { categoryId ->
                                val category = MallCategoryRepository.findPath(categoryId).lastOrNull()
                                if (category != null) {
                                    settings.filter.rakutenCategory = Category(category.id, category.name?.translatedValue)
                                } else {
                                    settings.filter.rakutenCategory = rootCategory
                                }
                            }
                        }
                    }
                }

                is ApiError -> {
                    val rootCategory = rootCategory()
                    if (settings.filter.rakutenCategory != rootCategory) {
                        settings.filter.rakutenCategory = rootCategory
                        updateFilter(settings.filter)
                        // Thrown after the reset so launchSearch reports it, and a retry then
                        // starts from the root category.
                        throw categories.exception
                    }
                }
            }
            val resolvedSettings = adjustSettingsForMode(searchMode, settings)
            // The facet request is skipped for blank settings, which loadSearchPage rejects
            // anyway.
            if (!resolvedSettings.isBlank()) {
                observeSearchSettings(resolvedSettings)
            }
        }
        loadSearchPage(settings, offset, searchMode)
    }

    /**
     * On the first page it resolves the shop id from compareShopUrl when none is known. A lookup
     * failure is only logged, and the shop category step is then skipped. The trailing load always
     * uses an in-shop mode built from the shop url and the current shop name.
     */
    internal suspend fun loadShopPage(
        offset: Int,
        settings: SearchSettings
    ) {
        if (isFirstPage(offset)) {
            // If no ShopId, get from shop url
            val shopUrl = settings.compareShopUrl
            if (shopId == null && !shopUrl.isNullOrEmpty()) {
                try {
                    val gmShopFindResult =
                        ShopFindService.retrieveShopDetail(shopUrl, this)
                    val shopId = gmShopFindResult?.shop?.shopId

                    shopId?.let { sid ->
                        this@SearchResultViewModel.shopId = sid
                    }
                } catch (e: Exception) {
                    Log.e(javaClass.simpleName, "startInShopSearchProcess: ", e)
                }
            }

            val shopId = shopId
            if (!shopId.isNullOrEmpty()) {
                // includeAdult comes from deepLink, so adult categories are requested only for a
                // deep-link entry.
                val shopCategories: ApiResult<List<ShopCategoryList>> =
                    fetchShopCategories(
                        this, shopId, deepLink
                    )

                when (shopCategories) {
                    is ApiSuccess -> {
                        val shopCategoryListRoot = shopCategories.data
                        // The condition does not depend on the entry except for isHidden: when
                        // shopCategoryKey resolves in the tree, every entry is kept; otherwise
                        // hidden entries are dropped.
                        val shopCategoryListFiltered =
                            shopCategoryListRoot.filterNot {
                                CategoryUtil.findCategoryByKey(
                                    shopCategoryListRoot,
                                    shopCategoryKey
                                ) == null && it.isHidden
                            }

                        ShopCategoryCache.setCategoryTree(
                            CategoryUtil.pruneCategories(
                                shopCategoryListFiltered, shopCategoryKey
                            ).toMutableList()
                        )

                        shopCategoryKey?.let { shopCategoryKey ->
                            settings.filter.shopCategory =
                                CategoryUtil.getRakutenCategory(
                                    shopCategoryListFiltered, shopCategoryKey
                                ).let { Category(it.categoryId, it.name) }
                        }
                        // Cleared after use so a later first page, such as a refresh, keeps the
                        // category the user has since chosen.
                        shopCategoryKey = null
                    }

                    is ApiError -> {
                        // Works like the mall case: a non-root shop category is reset to root and
                        // the search fails, while a root category lets the search go on.
                        val currentShopCat = settings.filter.shopCategory
                        if (currentShopCat != rootCategory()) {
                            settings.filter.shopCategory = rootCategory()
                            updateFilter(settings.filter)
                            throw Exception("cannot find shop category")
                        }
                    }
                }
            }

            searchMode.value?.let {
                observeSearchSettings(adjustSettingsForMode(it, settings))
            }
        }

        val shopSearchMode = SearchMode.InShopSuggest(
            settings.compareShopUrl,
            this@SearchResultViewModel.shopName.value
        )
        loadSearchPage(settings, offset, shopSearchMode)
    }

    /**
     * Cancels the previous facet job, so only the newest settings write facetFields. Any
     * non-success result sets facetFields to null.
     */
    private fun observeSearchSettings(settings: SearchSettings) {
        settingsJob?.cancel()
        settingsJob = viewModelScope.launch(ioDispatcher) {
            val memo = SearchRequestFactory.buildRequest(settings, null, null, null, false).build()
            val params = SearchService.buildQueryParams(settings, 0, 0, memo, false, false)
            val result = searchResultService.searchService.search(params, this)
            facetFields = (result as? ApiSuccess)?.data?.facetData
        }
    }

    /**
     * In isCampaignMode, payment, shipping and campaign flags are ignored; otherwise the shop
     * category is ignored. These fields are cleared on filter.copy(), not on the filter passed in.
     */
    fun updateFilter(filter: FilterCriteria) {
        val isChanged = if (isCampaignMode) {
            val filterCopy = filter.copy()
            filterCopy.paymentFlags = mutableSetOf()
            filterCopy.shippingFlags = mutableSetOf()
            filterCopy.campaignFlags = mutableListOf()
            filterCopy.isNonDefault()
        } else {
            val filterCopy = filter.copy()
            filterCopy.shopCategory = rootCategory()
            filterCopy.isNonDefault()
        }

        hasSetFilterData.postValue(isChanged)
    }

    /**
     * Bridges the callback API into a suspend call: the coroutine stays suspended until the
     * continuation handed to ShopCategoryCallback is resumed.
     */
    private suspend fun fetchShopCategories(
        scope: CoroutineScope,
        shopId: String,
        isFromDeeplink: Boolean
    ): ApiResult<List<ShopCategoryList>> = suspendCoroutine { continuation ->
        categoryService.loadShopCategories(
            scope, shopId,
            shopCategoryId = null,
            includeAdult = isFromDeeplink,
            listener = ShopCategoryCallback(continuation)
        )
    }

    /**
     * Loads the mall category tree on IO and calls onResult on the main thread.
     */
    fun checkCategory(onResult: (isSucceeded: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            when (MallCategoryRepository.fetchCategoryTree(this, categoryService)) {
                is ApiSuccess -> withContext(Dispatchers.Main) {
                    onResult.invoke(true)
                }

                is ApiError -> withContext(Dispatchers.Main) {
                    onResult.invoke(false)
                }
            }
        }
    }

    /**
     * Wraps the same entries in a new list so the LiveData posts a new instance; null yields an
     * empty list.
     */
    private fun postCampaignList(preVersion: List<CampaignFilterInfo>?) {
        val campaignMutableList = mutableStateListOf<CampaignFilterInfo>()
        preVersion?.let {
            campaignMutableList.addAll(it)
        }
        periodCampaignData.postValue(campaignMutableList)
    }

    /**
     * Matches by periodicCampaignId and copies only isSelected. An unknown id reposts the list
     * unchanged, and a missing list does nothing.
     */
    fun updateCampaignSelection(campaignInfo: CampaignFilterInfo) {
        periodCampaignData.value?.let { campaignList ->
            campaignList
                .find {
                    it.periodicCampaignId == campaignInfo.periodicCampaignId
                }
                ?.isSelected = campaignInfo.isSelected
            postCampaignList(campaignList)
        }
    }

    /**
     * Period campaign, payment and shipping filters do not apply to an in-shop search.
     */
    fun isPNCampaign(): Boolean = isCampaignMode

    fun getScreenType(): ProductListingAdapter.ScreenType {
        return if (isCampaignMode) {
            ProductListingAdapter.ScreenType.SEARCH_IN_SHOP
        } else {
            ProductListingAdapter.ScreenType.SEARCH_IN_GLOBAL
        }
    }

    /**
     * With campaign flags set, the search waits until the fresh campaigns arrive, drops flags that
     * are no longer offered and then refreshes on the IO coroutine. Otherwise fetching and
     * refreshing run at the same time.
     */
    fun onFilterRefresh() {
        if (hasPeriodicCampaignFilter()) {
            fetchCampaignFilters { list ->
                updatePeriodicCampaignFlags(
                    list.map { it.periodicCampaignId }
                )
                refreshSearch()
            }
            return
        }

        fetchCampaignFilters()
        refreshSearch()
    }

    /**
     * The listener runs on the IO coroutine after the campaign list has been posted.
     */
    fun fetchCampaignFilters(
        listener: ((campaignList: List<CampaignFilterInfo>) -> Unit)? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            PeriodCampaignManager.getMKCampaign()
            val newCampaignList = PeriodCampaignManager.getPeriodicCampaignFilterInfo().map {
                CampaignFilterInfo(it.priority, it.order, it.name, it.periodicCampaignId, it.isSelected)
            }
            applyCampaignSelection(newCampaignList)
            listener?.invoke(newCampaignList)
        }
    }

    /**
     * Returns fresh entries with isSelected false, leaving the shown list unchanged, or null when
     * no list has loaded.
     */
    fun getUnselectedCampaignList(): SnapshotStateList<CampaignFilterInfo>? {
        periodCampaigns.value?.let {
            val unselectedList = mutableStateListOf<CampaignFilterInfo>()
            for (campaignInfo in it) {
                unselectedList.add(
                    CampaignFilterInfo(
                        campaignInfo.priority,
                        campaignInfo.order,
                        campaignInfo.name,
                        campaignInfo.periodicCampaignId,
                        false
                    )
                )
            }
            return unselectedList
        }
        return null
    }

    fun setSortType(sortType: SortType) {
        sortTypeData.postValue(sortType)
    }

    /**
     * Keeps only flags still offered, in the order of campaignIdList: flags [a, c] with offered
     * [c, b, a] give [c, a]. Nothing changes when there are no flags.
     */
    private fun updatePeriodicCampaignFlags(campaignIdList: List<String>) {
        searchSettings?.filter?.campaignFlags?.let {
            searchSettings?.filter?.campaignFlags = campaignIdList.intersect(it.toSet()).toList()
        }
    }

    /**
     * Reruns from offset 0 with the current keyword. The keyword matches previousKeyword, so the
     * filter and sort are kept.
     */
    fun refreshSearch() {
        resultCountVisibility.value = ResultCountVisibility.GONE_NOW
        loadedPage = 0
        pageOffset = 0
        searchMode.value?.let {
            searchWithKeyword(0, keyword.value, it)
        }
    }

    fun sendSnackBar(snackBarType: SnackBarMessages.SnackBarType) {
        viewModelScope.launch {
            snackBarChannel.send(snackBarType)
        }
    }

    /**
     * Posts the repository's status for success and failure alike; the remove path below does the
     * same.
     */
    fun addBookmark(searchProduct: ProductCardInfo) {
        viewModelScope.launch {
            val actionResult = BookmarkRepository.addBookmark(searchProduct)
            bookmarkUpdateStatusData.postValue(actionResult)
        }
    }

    fun removeBookmark(searchProduct: ProductCardInfo) {
        viewModelScope.launch {
            val actionResult = BookmarkRepository.removeBookmark(searchProduct)
            bookmarkUpdateStatusData.postValue(actionResult)
        }
    }

    /**
     * Both helpers start at offset 0 directly, bypassing searchWithKeyword's keyword handling and
     * searchJob, so loadMore's active-job guard does not see them.
     */
    companion object {
        /**
         * The first page of a mall-wide search, as the search job starts it.
         */
        suspend fun runSearch(viewModel: SearchResultViewModel, settings: SearchSettings, searchMode: SearchMode, insertSpace: Boolean) =
            viewModel.loadGlobalSearch(0, settings, searchMode)

        /**
         * The first page of an in-shop search, as the search job starts it.
         */
        suspend fun startInShopSearch(viewModel: SearchResultViewModel, settings: SearchSettings, insertSpace: Boolean) =
            viewModel.loadShopPage(0, settings)
    }
}

/**
 * The listing product of one result row; relativePosition is its index in the loaded list.
 */
private fun SearchResultItem.toSearchProduct(relativePosition: Int = 0) = SearchProduct(
    twSearchDocs.toProductCardInfo(false).copy(isSearchAd = isSearchAd),
    absolutePosition,
    relativePosition,
    twSearchDocs.variants,
    twSearchDocs.listPrice,
    null,
    numFound
)
