/*
 * Shows search results as a two-column Compose product grid inside a view binding, with a search
 * bar, a sort and filter bar, and a snack bar laid over the bottom. onCreate gets an
 * activity-scoped view model, and onCreateView reads it, so that order matters. onCreateView fills
 * the view model's settings from saved state or arguments and then builds the composition.
 * onViewCreated attaches observers and the snack bar collector, and on a fresh start checks the
 * category before reloading. The settings, keyword, mode and product list live in the view model,
 * which the composables observe and the job actions change.
 */
package com.valvilio.shopping.search.result

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.foundation.lazy.LazyListState
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bookmark.CardSettings
import app.bookmark.ProductCardBuilder
import app.bookmark.ProductCards
import app.bookmark.action2.BookmarkLauncher
import app.bookmark.action2.BookmarkLauncherFactory
import com.valvilio.shopping.common.ui.widget.SnackBarHelper
import app.bookmark.action2.SearchProduct
import app.categorylist.CategoryRepository
import app.compare.ui.InfoPanel
import app.compare.ui.SearchResultsOptionsTestTags
import app.compare.ui.SearchSortingBar
import com.valvilio.shopping.search.ui.Visibility as VisibilityFlag
import app.databinding.ComposeViewBinding
import app.product.image.CompoundMessage
import app.product.model.ProductCardInfo
import app.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType
import app.search.jobs.CategoryCheckAction
import app.search.jobs.HandleShopLoadResultAction
import app.search.jobs.LoadPendingDataAction
import app.search.jobs.OnBackButtonClick
import app.search.jobs.OnResultsLoadedListener
import app.search.jobs.OnSearchErrorHandler
import app.search.jobs.OnShopLogoClick
import app.search.jobs.OpenSearchFilterAction
import app.search.jobs.OpenSimplifiedProductInfoAction
import app.search.jobs.PriceComparisonClickHandler
import app.search.jobs.ProductClickHandler
import app.search.jobs.SearchResultTrackingParam
import app.search.jobs.ReloadResultsAction
import app.search.jobs.SetBooleanStateAction
import app.search.jobs.SortSelectionCallback
import app.search.jobs.SortTypeSelectedAction
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.tracking.rat.SearchBarClickEvent
import calnefen.SearchParamUtils
import app.search3.SearchFragment
import app.search3.SearchSuggestion
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import app.tracking.ScreenTrace
import app.ui.NavigationActionBar
import app.ui.showTwoPartSnackBar
import app.ui.SearchActionBarTestTags
import app.ui.style.DefaultOutlinedButtonStyle
import app.ui.style.ColorPalette
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.common.ui.CustomContentSnackBarHost
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import product.ProductMenuFactory

class SearchResultFragment :
        SearchFragment<SearchResultViewModel>(),
        RakutenSwipeRefreshLayout.OnRefreshListener {

    companion object {
        @JvmStatic
        fun dispatchSearchParams(
                fragment: SearchResultFragment,
                searchProduct: SearchProduct
        ) {
            // Opens the simplified product view only when the item id, shop URL and shop id (held
            // in searchId) are all non-null; if any one is missing, nothing happens.
            val info = searchProduct.productInfo
            val itemCode = info.itemId
            val shopUrl = info.shopUrl
            val searchId = info.shopId
            if (itemCode != null && shopUrl != null && searchId != null) {
                OpenSimplifiedProductInfoAction(fragment).invoke(itemCode, shopUrl, searchId)
            }
        }

        @JvmStatic
        fun trackSearch(
                fragment: SearchResultFragment,
                searchSettings: SearchSettings?,
                suggestionItem: SearchSuggestion,
                clickSource: SearchBarClickEvent
        ) {
            // The search type is derived from the tapped suggestion together with the current
            // settings, and its pgn is the page name sent with the click, falling back to "search"
            // when pgn is null.
            val type = SearchParamUtils.getSearchType(suggestionItem, searchSettings)
            RATService.trackSearchBarClick(type.pgn ?: "search", clickSource)
        }
    }

    /**
     * Assigned in onCreateView; reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: ComposeViewBinding
    /**
     * Stays true until the first onResume ends, so that resume skips the product-list tracking and
     * every later resume sends it.
     */
    private var isFirstResume = true

    /**
     * Set in onCreate only when the arguments carry a search_mode; otherwise it stays null and
     * onPause has no trace to discard.
     */
    @JvmField var tracker: ScreenTrace? = null
    private var primaryLoader: LazyListState? = null
    var secondaryLoader: LazyListState? = null
    private val bookmarkLauncher = BookmarkLauncher()
    /**
     * Shared by the collector in onViewCreated, which calls showSnackbar, and the host in the
     * composition, which draws what it is shown.
     */
    private val snackbarHostState = SnackbarHostState()
    /**
     * Holds the latest message type so the host's content can build the two-part message; it is
     * written before showSnackbar so the host reads the current message, not the previous one.
     */
    private val snackBarMessage = mutableStateOf<SnackBarHelper.SnackBarType?>(null)

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * attached again each time the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.fetchCampaignFilters()
        viewModel.searchProductList.observe(viewLifecycleOwner, Observer(OnResultsLoadedListener(this)))
        viewModel.errorResult.observe(viewLifecycleOwner, Observer(OnSearchErrorHandler(this)))
        // The results' messages (a card heart's outcome, errors) show one at a time at the bottom.
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector lives until the view lifecycle's scope is cancelled; showSnackbar
            // suspends until the bar is dismissed, so the next value waits until then.
            viewModel.snackBarType.collect {
                snackBarMessage.value = it
                snackbarHostState.showSnackbar(it.messageText.orEmpty())
            }
        }
        // On a fresh start only; after a configuration change or a restore, no reload is started
        // here, and the list comes from the shared view model.
        if (savedInstanceState == null) {
            val suggestionItem: SearchSuggestion? = viewModel.searchMode.value
            val suggestion = viewModel.pendingSuggestion
            // The pending suggestion's category wins; without one, the category filter in the
            // search settings is used, and the result may be null.
            val category =
                    if (suggestion != null && suggestion.category != null) suggestion.category
                    else {
                        val searchSettings = viewModel.searchSettings
                        searchSettings?.filter?.rakutenCategory
                    }
            // ReloadResultsAction is the callback that runs once the category has been checked, or
            // at once when no check is needed.
            confirmThenInvoke(
                suggestionItem,
                category,
                ReloadResultsAction(this)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mode chooses the trace name: an in-shop suggestion gets the one-shop screen name,
        // and any other mode gets the all-shops name.
        val searchMode: SearchSuggestion? = arguments?.getParcelable("search_mode")

        searchMode?.let {
            if (it is SearchSuggestion.InShopSuggest) {
                tracker = ScreenTrace("Search Results Screen - In One Shop")
            } else {
                tracker = ScreenTrace("Search Results Screen - In All Shops")
            }
        }

        // Without an attached activity, this returns before the view model is assigned.
        val activity = activity ?: return

        // The provider is keyed by the activity, so any fragment asking that activity for this
        // class gets the same instance, and it outlives this fragment's recreation. The factory
        // runs only when no instance exists yet.
        viewModel =
                ViewModelProvider(
                                activity,
                                object : ViewModelProvider.Factory {
                                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                                        @Suppress("UNCHECKED_CAST")
                                        val vm =
                                                SearchResultViewModel(
                                                    SearchResultService(),
                                                    CategoryRepository()
                                                )
                                        // The factory ignores modelClass and always builds a
                                        // SearchResultViewModel, so it only fits requests for that
                                        // class.
                                        return vm as T
                                    }
                                }
                        )[SearchResultViewModel::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {// 検索結果画面
        // 到着/ 復元
        when {
            // Saved state takes priority over the arguments. restoreState starts from a new
            // SearchSettings, and when both bundles are null nothing is restored.
            savedInstanceState != null -> restoreState(savedInstanceState)
            else -> arguments?.let { restoreState(it) }
        }
        // The dialog shows whenever the view is created with the rebate source, including each
        // time the view is recreated.
        if (viewModel.searchSettings?.filter?.src == "rebate") {
            context?.let { ctx ->
                androidx.appcompat.app.AlertDialog.Builder(ctx)
                    .setMessage(getString(R.string.search_rebate_warning_body))
                    .setTitle(R.string.root_search_query)
                    .setPositiveButton(R.string.root_close, null)
                    .create()
                    .show()
            }
        }

        // Inflated with no parent; the fragment returns the compose view itself as its root.
        binding = ComposeViewBinding.inflate(LayoutInflater.from(context), null)
        // The header sits above the results in a Column, and the Box lets the snack bar host
        // overlay the list at the bottom centre.
        binding.composeView.setContent {
            Box {
                Column {
                    // The header gets a fresh sheet-visibility state and position callbacks that
                    // do nothing.
                    renderContent(
                            Modifier.Companion,
                            remember { mutableStateOf(false) },
                            { /* header layout coordinates (noop) */},
                            { /* main layout coordinates (noop) */}
                    )
                    // weight(1f) gives the list all the height left below the header.
                    renderResults(Modifier.weight(1f))
                }
                CustomContentSnackBarHost(Modifier.align(Alignment.BottomCenter), snackbarHostState) {
                    snackBarMessage.value?.let {
                        // A null click action becomes a no-op, and null message or label text
                        // becomes an empty string, so the two-part bar can always be built.
                        showTwoPartSnackBar(CompoundMessage.BookmarkCompoundMessage(it.icon, it.messageText.orEmpty(), it.labelText.orEmpty(), it.onClickAction ?: {}))
                    }
                }
            }
        }
        return binding.composeView
    }

    @Composable
    fun renderContent(
            modifier: Modifier,
            sheetVisible: MutableState<Boolean>,
            forceRefreshTrigger: ((LayoutCoordinates) -> Unit),
            onKeywordClick: ((LayoutCoordinates) -> Unit)
    ) {
        Column(modifier) {
            val keywordState = viewModel.keyword.observeAsState()
            val keyword by remember { keywordState }
            // Until the LiveData holds a value, the mode reads as EmptyItem rather than null.
            val modeState = viewModel.searchMode.observeAsState(SearchSuggestion.EmptyItem)
            val mode by remember { modeState }

            // The bar receives both the current mode and its State, so the handlers built from the
            // State read later changes of mode.
            renderSearchBar(
                    Modifier.onGloballyPositioned(forceRefreshTrigger),
                    keyword,
                    mode,
                    modeState
            )

            // Tapping sort writes the wanted visibility into sheetVisible, the state passed in by
            // the caller.
            val onSortTap = remember { SetBooleanStateAction(sheetVisible) }
            // The fourth parameter's callback receives the sort bar's layout coordinates; the
            // third receives the search bar's.
            renderSortOptions(Modifier.onGloballyPositioned(onKeywordClick), onSortTap)
            Divider(Modifier.fillMaxWidth(), ColorPalette.Palette28)
        }
    }

    @Composable
    fun renderResults(modifier: Modifier) {
        val products by viewModel.searchProductList.observeAsState()
        val error by viewModel.errorResult.observeAsState()
        val context = LocalContext.current
        // Keyed on the fragment and the context, so the click handler is rebuilt only when either
        // changes.
        val onProductTapped = remember(this, context) { ProductClickHandler(this, context) }
        val onPriceComparison = remember(this) { PriceComparisonClickHandler(this) }
        // The cards' bookmark heart; its messages go to the results' snack bar.
        val onBookmark = remember(this) {
            // requireActivity throws if the fragment is not attached; the screen name given to the
            // bookmark launcher is always null.
            BookmarkLauncherFactory.create(requireActivity(), errorSink = {
                viewModel.sendSnackBar(SnackBarHelper.SnackBarType.BookmarkCompoundMessage(it.messageIcon, it.message, it.actionLabel, it.action))
            }, screenNameProvider = { null }).model
        }
        val listState = rememberLazyListState()
        // The next page is asked for once one of the last three rows shows, as the ranking list does.
        LaunchedEffect(listState) {
            // The indexes count rows, not products. With 20 rows, the last visible index 17 meets
            // 17 >= 20 - 3 and asks for more, while index 16 does not.
            snapshotFlow { listState.layoutInfo.visibleItemsInfo }.distinctUntilChanged().collect { visible ->
                if (visible.isNotEmpty() && visible.last().index >= listState.layoutInfo.totalItemsCount - 3) {
                    viewModel.loadMore()
                }
            }
        }
        LazyColumn(modifier, listState) {
            // Two cards to a row; the key joins the first item id, the row index and the last
            // item id with "-", so that ids of other lengths cannot give the same key.
            products.orEmpty().chunked(2).forEachIndexed { index, rowItems ->
                item(key = "${rowItems.first().productInfo.itemId}-$index-${rowItems.last().productInfo.itemId}") {
                    val rows = remember(rowItems) {
                        // The card rows are rebuilt only when this row's items change, not on
                        // every recomposition.
                        ProductCardBuilder.buildProductRows(rowItems.map { it.productInfo }, CardSettings(false), onPriceComparison, bottomButtons = onBookmark)
                    }
                    // The tap index from the cards is used to look up the product in rowItems, so
                    // it must stay within this row's one or two items.
                    ProductCards(
                            ColorPalette.Palette20, { _, _, _ -> }, {}, index, rows.map { it.first() }, rows,
                            onProductCardClick = { onProductTapped(rowItems[it]) },
                            onCardAction = remember(rowItems) { ProductMenuFactory.create(this@SearchResultFragment, rowItems) }, columns = 2
                    )
                }
            }
            // A search that found nothing says so; one refused for its empty keyword gives its reason.
            if (products?.isEmpty() == true) {
                item {
                    Box(Modifier.fillParentMaxSize()) {
                        // Only a SearchForbiddenException shows its own message; any other error,
                        // or none, falls back to the generic empty panel.
                        val refused = error?.exception as? SearchResultService.SearchForbiddenException
                        if (refused != null) Text(refused.message.orEmpty(), Modifier.align(Alignment.Center)) else InfoPanel("search_results_empty_label")
                    }
                }
            }
        }
    }

    @Composable
    fun renderSortOptions(modifier: Modifier, onSortVisibilityChange: (Boolean) -> Unit) {
        Surface {
            val onSelect =
                    remember(this) {
                        SortTypeSelectedAction(this)
                    }

            val onDismiss =
                    remember(onSortVisibilityChange, this) {
                        SortSelectionCallback(onSortVisibilityChange, this)
                    }

            val onOpenFilter = remember(this) { OpenSearchFilterAction(this) }

            // Until the LiveData has a value, the shown sort comes from the settings, or RELEVANCE
            // when those are null.
            val sortType =
                    viewModel.sortType.observeAsState(
                            viewModel.searchSettings?.sortOption ?: SortType.RELEVANCE
                    )
            // The filter indicator starts as not applied until hasSetFilter emits.
            val isFilterApplied = viewModel.hasSetFilter.observeAsState(false)
            val testTags =
                    SearchResultsOptionsTestTags(
                            "search_results_options_section",
                            "search_results_sort_group_button",
                            "search_results_price_sort_button",
                            "search_results_rating_sort_button",
                            "search_results_filter_button",
                            "search_results_sort_dropdown_section",
                            "search_results_sort_relevance_button",
                            "search_results_sort_new_arrivals_button",
                            "search_results_sort_review_count_button"
                    )

            SearchSortingBar(
                    modifier,
                    onSelect,
                    onDismiss,
                    onOpenFilter,
                    sortType,
                    isFilterApplied,
                    testTags
            )
        }
    }

    @Composable
    fun renderSearchBar(
            modifier: Modifier,
            keywordText: String?,
            searchSuggestion: SearchSuggestion,
            modeState: State<SearchSuggestion>
    ) {
        Surface {
            val testTags =
                    SearchActionBarTestTags(
                            searchBoxButton = "search_results_search_box_button",
                            shopLogoCancelButton = "search_results_shop_logo_cancel_button"
                    )
            val barStyle =
                    DefaultOutlinedButtonStyle(
                            PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 4.dp)
                    )
            // Unlike the click handlers below, this listener is not remembered and is rebuilt on
            // every recomposition.
            val barActions = SearchKeywordListener(this, modeState)
            // Both handlers are keyed on modeState, so they read the mode at the moment of the
            // click rather than when they were built.
            val onButtonClicked = remember(this, modeState) { OnBackButtonClick(this, modeState) }
            val onShopLogoClicked = remember(this, modeState) { OnShopLogoClick(this, modeState) }

            NavigationActionBar(
                    modifier,
                    onButtonClicked,
                    barActions,
                    keywordText ?: "",
                    searchSuggestion,
                    testTags,
                    barStyle,
                    onClickShopIconClose = onShopLogoClicked
            )
        }
    }

    fun applySuggestion(
            selectedSearchResultSuggestion: SearchSuggestFragment.SearchSuggestion?,
            searchMode: SearchSuggestion?,
    ) {
        // 保留している候補と、それに紐づく searchMode を同時に適用
        if (selectedSearchResultSuggestion != null) {
            // The pending suggestion is read again in onViewCreated, where its category takes
            // priority over the filter's category.
            viewModel.pendingSuggestion = selectedSearchResultSuggestion
            viewModel.keyword.value = selectedSearchResultSuggestion.keyword
        }
        // The mode is applied even when no suggestion was given.
        if (searchMode != null) {
            viewModel.searchMode.value = searchMode
            if (searchMode is SearchSuggestion.InShopSuggest) {
                // For an in-shop mode, the shop URL is copied into the settings. Other modes leave
                // any earlier shopUrl in place.
                viewModel.searchSettings?.compareShopUrl = searchMode.shopUrl
            }
        }
    }

    override fun onRefresh() {
        // The load action runs in the fragment's lifecycle scope; launch returns at once, so
        // resetSearchState runs without waiting for it.
        lifecycleScope.launch {
            LoadPendingDataAction(this@SearchResultFragment).invoke(this)
        }
        resetSearchState()
    }

    override fun onResume() {
        super.onResume()

        activity?.let { act ->
            val suggestionItem = viewModel.searchMode.value
            // EmptyItem logs "search_result", in-shop and global-shop suggestions log
            // "search_in_shop", and any other mode, or a null one, logs no screen view.
            when (suggestionItem) {
                is SearchSuggestion.EmptyItem ->
                        AnalyticsTracker.logScreenView(
                                act,
                                "search_result"
                        )
                is SearchSuggestion.InShopSuggest, is SearchSuggestion.GlobalShopSuggest ->
                        AnalyticsTracker.logScreenView(
                                act,
                                "search_in_shop"
                        )
                else -> {}
            }
        }

        // 在庫フラグが変わっていれば設定を更新して検索状態をリセット
        val settings = viewModel.searchSettings
        // Null settings count as unchanged. For example, with inStockOnly false and App.isFlagSet
        // true, the setting becomes true and the search restarts from page one.
        val inStockChanged =
                settings?.let { it.inStockOnly != App.isFlagSet }
                        ?: false
        if (inStockChanged) {
            settings?.inStockOnly = App.isFlagSet
            resetSearchState()
        }

        // first resume時
        val firstResume = isFirstResume
        // Cleared before the early returns below, so even a first resume that has nothing to track
        // still counts as the first.
        isFirstResume = false

        // 2回目以降の表示時は表示中の検索結果をトラッキング送信
        if (!firstResume) {
            // Nothing follows this block, so these returns only skip the tracking when the list,
            // settings or mode is missing.
            val products = viewModel.searchProductList.value ?: return
            val searchSettings = viewModel.searchSettings ?: return
            val suggestionItem = viewModel.searchMode.value ?: return

            // Category ids come from the first four products only, while the price and path
            // helpers receive the whole list.
            val itemNames = SearchParamUtils.getCategoryIds(products.take(4))
            val itemCodes = SearchParamUtils.getTopPrices(products)
            // pageNumber holds the number of products loaded so far, not a page index.
            val pageNumber = products.size
            val itemPaths = SearchParamUtils.getTopProductPaths(products)
            // The total hit count is read from the first product, and is 0 for an empty list.
            val totalItems = products.firstOrNull()?.numFound ?: 0
            val pageToken = viewModel.nextPageToken

            val params = SearchResultTrackingParam(
                suggestionItem,
                searchSettings,
                itemNames,
                itemCodes,
                pageNumber,
                itemPaths,
                totalItems,
                pageToken,
            )
            AnalyticsTracker2.logShopItemList(params)
        }
    }

    override fun onPause() {
        super.onPause()
        // The trace is discarded on every pause; a null tracker is skipped.
        tracker?.discardTrace()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys match those restoreState reads, and there the two category entries are applied
        // after user_search_settings, overwriting the filter categories inside it.
        outState.putParcelable("search_category", viewModel.searchSettings?.filter?.rakutenCategory)
        outState.putParcelable(
                "search_shop_category",
                viewModel.searchSettings?.filter?.shopCategory
        )
        val settings = viewModel.searchSettings
        outState.putParcelable("user_search_settings", settings)
    }

    fun resetSearchState() {
        // The pager, offsets, counts and result data are all cleared before the reload, so that
        // the new search starts from the first page and not from where the old list stopped.
        viewModel.clearSearchResults()
        // Called from onRefresh, and from onResume when the in-stock flag has changed.
        viewModel.refreshSearch()
    }

    fun restoreState(args: Bundle) {
        // Starting from new settings keeps the previous search's values out when the bundle
        // carries no saved settings.
        viewModel.searchSettings = SearchSettings()

        args.getParcelable<SearchSuggestFragment.SearchSuggestion>("search_suggestion")?.let {
            // The mode is applied together with the suggestion so that an in-shop mode also sets
            // shopUrl. It is read again below so a mode without a suggestion is still
            // restored.
            applySuggestion(it, args.getParcelable("search_mode"))
        }
        // Saved settings replace the fresh ones, and their keyword, if set, overrides the keyword
        // taken from the suggestion above.
        args.getParcelable<SearchSettings>("user_search_settings")?.let {
            viewModel.searchSettings = it
            it.keyword?.let { kw -> viewModel.keyword.value = kw }
        }
        (args.getParcelable<Parcelable>("search_mode") as?
                        SearchSuggestion)
                ?.let { mode ->
                    viewModel.searchMode.value = mode
                }
        // The shop category key is changed only when the bundle has one, so an earlier key stays
        // otherwise.
        args.getString("search_shop_category_key")?.let { viewModel.shopCategoryKey = it }
        // Missing from the bundle means not a deep link, so the flag is reset to false on every
        // restore.
        viewModel.deepLink = args.getBoolean("is_deep_link", false)
        // The categories are written into whichever settings object is current at this point,
        // after the saved settings have been applied.
        args.getParcelable<Category>("search_category")?.let {
            viewModel.searchSettings?.filter?.rakutenCategory = it
        }
        args.getParcelable<Category>("search_shop_category")?.let {
            viewModel.searchSettings?.filter?.shopCategory = it
        }
    }

    fun buildTapTag(subtype: String, item: ProductCardInfo): String {
        val settings = viewModel.searchSettings
        val type = SearchParamUtils.getSearchType(viewModel.searchMode.value, settings)
        // The tag joins the search type's pgn, the subtype, and "dapi" for a search ad or "gsp"
        // otherwise; for example, pgn "search", subtype "item" and an ad give
        // "search:item_dapi.tap".
        return "${type.pgn}:${subtype}_${if (item.isSearchAd) "dapi" else "gsp"}.tap"
    }

    /**
     * ショップ内検索以外で特定のカテゴリが指定されている場合はカテゴリ情報を取得してから処理し、それ以外は [onConfirm] を直接呼ぶ。
     */
    fun confirmThenInvoke(
            suggestionItem: SearchSuggestion?,
            category: Category?,
            onConfirm: () -> Unit
    ) {
        val isInShop = suggestionItem is SearchSuggestion.InShopSuggest

        // A null category, or the catalog-wide category with id "0", goes straight to onConfirm.
        // So does any in-shop search. Any other category is resolved on Dispatchers.Default
        // through CategoryCheckAction, and the handler then calls onConfirm.
        if (!isInShop && category != Category("0", App.instance.getString(R.string.title_category_select_all)) && category != null) {
            // The view model is captured in a local before the launch, so the coroutine works on
            // that instance.
            val searchViewModel = viewModel
            val handler = HandleShopLoadResultAction(this, suggestionItem, category, onConfirm)
            // The coroutine runs in the view model's scope, so it continues when the fragment view
            // goes away and ends only when the view model is cleared.
            searchViewModel.viewModelScope
                .launch(Dispatchers.Default) {
                    CategoryCheckAction(searchViewModel, handler).run(this)
                }
        } else {
            onConfirm()
        }
    }
}
