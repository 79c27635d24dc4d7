/*
 * Shows products related to one product, either visually similar items or a sortable price
 * comparison, with that product as a tappable header. onCreate reads the screen type and the
 * header product or comparison settings from the intent and passes them to the view model. Each
 * time the view model's headerItem emits, onCreate builds the matching data source, stores
 * screenType and loads page 0. The composable tree observes the view model's uiState, loadingMore,
 * sortType and isMenuExpanded to switch between the loading, list, empty and error views. The
 * screenType field feeds the analytics tags for header taps, back presses and onResume.
 */
package com.valvilio.shopping.search.advancesearch

import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import com.valvilio.shopping.R
import com.valvilio.shopping.common.BaseActivity
import app.product.model.ProductCardInfo
import com.valvilio.shopping.common.showGenericError
import app.ui.UiState as SearchUiState
import app.search.media.ResultListBuilder
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import app.productdetail.ui.TrackVisibility
import app.search.media.VisibleItemsHandler
import com.valvilio.shopping.productdetail.getProductDetailExtras
import com.valvilio.shopping.search.SearchService
import app.search.media.ImageApiClient
import app.search.media.ProductSearchDataSource
import androidx.lifecycle.lifecycleScope
import app.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.search.result.SearchResultService
import com.valvilio.shopping.search.ui.TitleBar
import com.valvilio.shopping.search.ui.MainItem
import com.valvilio.shopping.search.ui.SearchSortingBar
import com.valvilio.shopping.search.ui.SortBarCallbacks
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import com.valvilio.shopping.common.ui.theme.RakutenColor
import app.tracking.AnalyticsTracker2 as AnalyticsTracker
import com.valvilio.shopping.common.ui.widget.loading.LoadingIndicator

class AdvanceSearchActivity : BaseActivity() {
    /**
     * Created on first access and held only by this activity instance, not obtained from a
     * ViewModel provider.
     */
    val viewModel by lazy { AdvanceSearchViewModel() }
    /**
     * Stays null until the headerItem observer in onCreate first runs, so analytics calls guarded
     * by let send nothing before then.
     */
    var screenType: ScreenType? = null

    /**
     * titleRes sets the title bar text, hasBackground is passed to MainItem, and pgn is both the
     * page name for page views and the prefix of every action tag.
     */
    enum class ScreenType(val titleRes: Int, val hasBackground: Boolean, val pgn: String) {
        FIND_SIMILAR_SEARCH(R.string.src_main_find_similar, false, "search-find_similar"),
        PRODUCT_COMPARISON(R.string.src_product_comparison, true, "search-price-comparison"),
    }

    @Composable
    fun AdvanceSearchMainItem(headerItem: ProductCardInfo, hasBackground: Boolean) {
        // A header tap tracks "<pgn>:tag-pd.tap" when screenType is set, then opens
        // ProductDetailsActivity with the header's detail extras under "product_basic_info".
        MainItem(product = headerItem, hasBackground = hasBackground) {
            screenType?.let {
                AnalyticsTracker.trackAction("${it.pgn}:tag-pd.tap")
            }
            val intent = Intent(this, ProductDetailsActivity::class.java)
            intent.putExtra("product_basic_info", headerItem.getProductDetailExtras())
            startActivity(intent)
        }
    }

    @Composable
    fun AdvanceSearchActivity.NoDataScreen(headerItem: ProductCardInfo?, hasBackground: Boolean) {
        headerItem?.let {
            AdvanceSearchMainItem(headerItem = it, hasBackground)
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = stringResource(id = R.string.src_no_data))
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun AdvanceSearchScreen(
        headerItem: ProductCardInfo?,
        hasBackground: Boolean,
        callbacks: SortBarCallbacks?,
        @StringRes titleRes: Int,
    ) {
        // The Box stacks three layers in declaration order: the content column, then the loading
        // overlay, then the dimming layer for the open sort menu.
        Box(modifier = Modifier.fillMaxSize()) {
            // Set during composition by the uiState branches below and read after the column to
            // show or hide the overlay spinner.
            var showLoading by remember { mutableStateOf(false) }
            // Bottom edge of the sticky sort bar, used to place the dimming overlay below it
            val heightState = remember { mutableFloatStateOf(0f) }
            // Delegating to heightState means writes from onGloballyPositioned update the same
            // state object that ResultListBuilder receives.
            var height by heightState
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RakutenColor.antiFlashWhite),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TitleBar(
                    title = stringResource(titleRes),
                    onBackPressed = {
                        if (screenType == ScreenType.FIND_SIMILAR_SEARCH) {
                            // Only the find-similar screen tracks the close tap; both screen types
                            // still go back through the dispatcher.
                            AnalyticsTracker.trackAction("${ScreenType.FIND_SIMILAR_SEARCH.pgn}:closed.tap")
                        }
                        onBackPressedDispatcher.onBackPressed()
                    },
                )
                // The content lambda's receiver is kept as updateVisibility and, with setDisposed,
                // is passed to ResultListBuilder so rows can report their visibility.
                TrackVisibility(
                    onVisibilityChanged = VisibleItemsHandler(this@AdvanceSearchActivity),
                    content = { setDisposed ->
                        val updateVisibility = this
                        val uiStateHolder = viewModel.uiState.collectAsState()
                        val uiState by uiStateHolder
                        when (uiState) {
                            SearchUiState.Loading -> {
                                headerItem?.let {
                                    AdvanceSearchMainItem(it, hasBackground)
                                }
                                // The Loading state shows only the header item plus the spinner,
                                // since results are not yet available.
                                showLoading = true
                            }
                            is SearchUiState.HasData<*>, SearchUiState.RefreshData -> {
                                // Starts as false until the LiveData emits; the builder uses it
                                // for the loading row at the end of the list.
                                val isLoadingMore = viewModel.loadingMore.observeAsState(false)
                                LazyColumn(modifier = Modifier.fillMaxSize()) {
                                    // The header becomes the first lazy item, so it scrolls away
                                    // while the sort bar below stays pinned.
                                    if (headerItem != null) {
                                        item {
                                            AdvanceSearchMainItem(headerItem, hasBackground)
                                        }
                                    }
                                    // Only PRODUCT_COMPARISON creates callbacks in onCreate, so
                                    // the find-similar screen has no sort bar and height stays 0.
                                    if (callbacks != null) {
                                        stickyHeader {
                                            Box(
                                                Modifier.onGloballyPositioned { coordinates ->
                                                    height = coordinates.boundsInRoot().bottom
                                                },
                                            ) {
                                                SearchSortingBar(
                                                    callbacks.onAction,
                                                    { isExpanded, sortType ->
                                                        callbacks.onMenuExpandedChanged(isExpanded, sortType ?: SortType.LOWEST_PRICE)
                                                    },
                                                    viewModel.sortType.observeAsState(
                                                        viewModel.sortType.value ?: SortType.LOWEST_PRICE,
                                                    ),
                                                )
                                            }
                                            Divider(color = RakutenColor.chineseWhite)
                                        }
                                    }
                                    // The overlay spinner stays up on RefreshData so the list remains
                                    // visible while the reload after a sort change runs; HasData
                                    // hides it.
                                    showLoading = uiState is SearchUiState.RefreshData
                                    // Header and sort bar are emitted above, so the builder gets neither and adds
                                    // only the product rows and the loading row.
                                    ResultListBuilder(
                                        null, null, this@AdvanceSearchActivity, false, heightState, uiStateHolder, 2,
                                        isLoadingMore, this@AdvanceSearchActivity, updateVisibility, { setDisposed(it) },
                                    ).invoke(this)
                                }
                            }
                            SearchUiState.NoData -> {
                                // Clearing the flag hides a spinner left over from Loading or
                                // RefreshData.
                                showLoading = false
                                NoDataScreen(headerItem, hasBackground)
                            }
                            is SearchUiState.Error -> {
                                showLoading = false
                                // The call runs inside composition, so it runs again on every
                                // recomposition of this branch while the state stays Error.
                                showGenericError(this@AdvanceSearchActivity)
                            }
                        }
                    },
                )
            }
            if (showLoading) {
                // Declared after the column, so the spinner draws over both the list and the title
                // bar.
                LoadingIndicator(Modifier.fillMaxSize().background(RakutenColor.transparent))
            }
            // The dimming layer starts below the sort bar through the offset, and its empty
            // clickable absorbs taps so the list underneath cannot be tapped while the menu is
            // open.
            if (viewModel.isMenuExpanded.observeAsState().value == true) {
                Spacer(
                    modifier = Modifier
                        .fillMaxSize()
                        .offset { IntOffset(0, height.roundToInt()) }
                        .background(Color.Black.copy(alpha = 0.7f))
                        .clickable {},
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to provide the ComposeView with id compose_view that is looked up further
        // down.
        setContentView(R.layout.activity_advance_search_main)

        // A missing extra, or one of another type, falls back to FIND_SIMILAR_SEARCH.
        val screenType = intent.getSerializableExtra("KEY_ADVANCE_SEARCH_TYPE") as? ScreenType
            ?: ScreenType.FIND_SIMILAR_SEARCH
        val headerItem: ProductCardInfo? =
            intent.getParcelableExtra("KEY_HEADER_PRODUCT")
        var sortBarCallbacks: SortBarCallbacks? = null
        // Only one setter is called: the header product when the intent has one, otherwise the
        // comparison settings extra, which may itself be null.
        if (headerItem == null) {
            val productComparison =
                intent.getParcelableExtra<SearchSettings.ProductComparison>("KEY_PRODUCT_COMPARISON_DATA")
            viewModel.setProductComparison(productComparison)
        } else {
            viewModel.setHeaderItem(headerItem)
        }
        // Every headerItem emission replaces the data source and starts again from page 0; on
        // PRODUCT_COMPARISON it also rebuilds the sort callbacks.
        viewModel.headerItem.observe(this) { headerItem ->
            when (screenType) {
                ScreenType.FIND_SIMILAR_SEARCH -> {
                    // The find-similar search runs on the header's image URL and sets no sort
                    // callbacks.
                    val dataProvider = ImageSearchDataSource(
                        headerItem.imageUrl,
                        ImageApiClient(),
                        SearchService(),
                        lifecycleScope,
                    )
                    viewModel.dataSource = dataProvider
                }

                ScreenType.PRODUCT_COMPARISON -> {
                    // The comparison searches by the header's exactMatch with the view model's
                    // default sort type, and runs its loading on the IO dispatcher.
                    val dataProvider = ProductSearchDataSource(
                        AdvanceSearchViewModel.DEFAULT_SORT_TYPE,
                        headerItem.exactMatch,
                        SearchResultService(),
                        true,
                        lifecycleScope,
                        Dispatchers.IO,
                    )
                    sortBarCallbacks = SortBarCallbacks(
                        onAction = {
                            AnalyticsTracker.trackAction("search-price-comparison:sorting-${it.ratTrackingId}-button.tap")
                            viewModel.changeSortType(it)
                        },
                        onMenuExpandedChanged = { isExpanded, sortType ->
                            viewModel.setMenuExpanded(isExpanded)
                            if (isExpanded.not()) {
                                viewModel.changeSortType(sortType)
                            } else {
                                viewModel.updatePendingSortType(sortType)
                            }
                        },
                    )
                    viewModel.dataSource = dataProvider
                }
            }
            // Set only after the data source is assigned, so taps and onResume tracking use the
            // type that matches the loaded results.
            this@AdvanceSearchActivity.screenType = screenType
            // Runs after the dataSource assignment in the branch above, in the same observer call.
            viewModel.loadPage(0)
        }
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        // The lambda reads sortBarCallbacks each time it runs, so it only passes callbacks on a
        // run after the headerItem observer has set them.
        composeView.setContent {
            // Observing headerItem recomposes the screen when it changes, which also picks up the
            // callbacks set by that emission.
            val headerItem by viewModel.headerItem.observeAsState()
            return@setContent AdvanceSearchScreen(
                headerItem,
                screenType.hasBackground,
                sortBarCallbacks,
                screenType.titleRes,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // No page view is recorded while screenType is still null.
        screenType?.let {
            AnalyticsTracker.trackPageView(AnalyticsTracker.Section.SEARCH, it.pgn)
        }
    }

    companion object
}
