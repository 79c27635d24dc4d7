/*
 * Builds the composition for the search result list. It reads the fragment's view model streams
 * (filter items, refresh flag, products, loading and list updates), keeps each derived object in
 * the composer's remembered slots, and hands everything to SearchResultsScreen inside a
 * ColumnLayout. Products are split into rows of columnCount items, and each row becomes product
 * card components; these are rebuilt only when the products, search mode, list updates or rows
 * change. Five layout measurements kept here feed one derived bottom offset, which decides when
 * the result count label is set to GONE. Remembered values are read back by position, so the order
 * of remember steps must stay the same across compositions.
 */
package app.search.jobs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.NestedScrollInteropConnection
import app.shop.compose.ClickHandler
import columns.ColumnLayout
import com.valvilio.shopping.search.result.SearchResultFragment
import com.valvilio.shopping.search.result.SearchResultViewModel
import composegroups.ComposeGroups
import filter.FilterItem
import product.ProductItem
import product.ProductMenuFactory
import product.SearchMode
import app.bookmark.action2.SearchProduct
import productcard.ProductActionCallback
import productcard.ProductBottomButtons
import productcard.ProductCardActions
import productcard.ProductCardComponents
import productcard.ProductCardConfig
import productcard.ProductCardSettings
import productcard.ProductComponent
import productcard.ProductFooterCallback
import productcard.ProductFooterOptions
import productcard.ProductGroup
import productcard.SelectionUpdater
import resultcount.LabelVisibility

/**
 * Holds only the fragment; all other state lives in the composer's remembered slots, so a new
 * instance built around the same fragment finds its earlier state at the same position in the
 * composition.
 */
@Suppress("UNCHECKED_CAST")
class SearchResultsListContent(
    val viewModel: SearchResultFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The low two bits of changed equal 2 only when the force bit is clear and the caller
        // marks the input as unchanged; together with composer.skipping, this lets the whole body
        // be skipped and the previous output kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fragment = viewModel
            // The state object returned for filterItems is kept only from the first composition;
            // later passes drop the newly returned object and use the remembered one, so the list
            // is always read through a single State for the life of this slot.
            var filterItemsState: Any? =
                b0.d_2.a((fragment.viewModel as SearchResultViewModel).filterItems, composer, 0)
            // Each replace group pairs with the next endReplaceGroup, and rememberedValue reads
            // slots in order inside it. Adding, removing or reordering a remember step shifts
            // which stored object every later read gets, and the casts below would then fail.
            composer.startReplaceGroup(-1646501206)
            val rememberedFilterItems = composer.rememberedValue()
            val empty = Composer.Empty
            if (rememberedFilterItems === empty) {
                composer.updateRememberedValue(filterItemsState)
            } else {
                filterItemsState = rememberedFilterItems
            }
            val filterItemsSource = filterItemsState as State<*>
            composer.endReplaceGroup()
            // Unlike the filter items, products and loading flag, the refresh state is used as
            // returned on every pass, with no remember step around it.
            val refreshingState = b0.d_2.a((fragment.viewModel as SearchResultViewModel).isRefreshing, composer, 0)
            composer.startReplaceGroup(-1646495841)
            var rememberedList = composer.rememberedValue()
            if (rememberedList === empty) {
                // Created once and never replaced; the same list instance is passed to
                // SearchResultsScreen, so readers there see changes made below without receiving a
                // new object.
                rememberedList = SnapshotStateList<FilterItem>()
                composer.updateRememberedValue(rememberedList)
            }
            val filterItems = rememberedList as SnapshotStateList<FilterItem>
            composer.endReplaceGroup()
            // Mirrors the latest filter items in sorted order
            val currentFilterItems = filterItemsSource.value as SnapshotStateList<FilterItem>?
            if (currentFilterItems != null) {
                // When the current value is null, this step is skipped and the list keeps its last
                // contents; otherwise the list is cleared and refilled on every composition.
                // Calling sorted() requires FilterItem to be Comparable.
                val sorted = currentFilterItems.sorted()
                filterItems.clear()
                filterItems.addAll(sorted)
            }
            var productsObserved: Any? =
                b0.d_2.a((fragment.viewModel as SearchResultViewModel).products, composer, 0)
            composer.startReplaceGroup(-1646482967)
            val rememberedProducts = composer.rememberedValue()
            if (rememberedProducts === empty) {
                composer.updateRememberedValue(productsObserved)
            } else {
                productsObserved = rememberedProducts
            }
            val productsState = productsObserved as State<List<SearchProduct>>
            composer.endReplaceGroup()
            // Both list states are written onto the fragment on each composition rather than
            // remembered here; SearchResultsScreen reads fragment.listState and leaves out the
            // list and the count label while it is null.
            fragment.listState = E.P_2.a(composer)
            fragment.secondaryListState = E.P_2.a(composer)
            val view = composer.consume(LocalView)
            val viewChanged = composer.changed(view)
            var rememberedConnection = composer.rememberedValue()
            // The interop connection is created on the first pass and rebuilt whenever the hosting
            // view instance changes. changed(view) is evaluated on the previous line, so its slot
            // is consumed on every pass.
            if (viewChanged || rememberedConnection === empty) {
                rememberedConnection = NestedScrollInteropConnection(view)
                composer.updateRememberedValue(rememberedConnection)
            }
            val nestedScrollConnection = rememberedConnection as NestedScrollInteropConnection
            composer.startReplaceGroup(-1646473688)
            var rememberedOverlay = composer.rememberedValue()
            if (rememberedOverlay === empty) {
                // Starts false; SearchResultsScreen draws a dimming box while it is true and
                // passes the same state object to the fragment's HeaderContent.
                rememberedOverlay = mutableStateOf(false)
                composer.updateRememberedValue(rememberedOverlay)
            }
            val showOverlay = rememberedOverlay as MutableState<Boolean>
            composer.endReplaceGroup()
            // A null refresh value counts as not refreshing.
            val isRefreshing = refreshingState.value == true
            composer.startReplaceGroup(-1646467455)
            val fragmentChanged = composer.changedInstance(fragment)
            var rememberedRefresh = composer.rememberedValue()
            // RefreshAction keeps a reference to the fragment, so it is rebuilt when a different
            // fragment instance arrives.
            if (fragmentChanged || rememberedRefresh === empty) {
                rememberedRefresh = RefreshAction(fragment)
                composer.updateRememberedValue(rememberedRefresh)
            }
            val onRefresh = rememberedRefresh as Function0<Unit>
            composer.endReplaceGroup()
            val pullRefreshState = Q.k_2.a(isRefreshing, onRefresh, composer, 0)
            val context = composer.consume(LocalContext)
            val density = composer.consume(LocalDensity)
            val columns = ClickHandler.rememberColumns(composer)
            val columnsState = columns.component1() as State<*>
            val columnsModifier = columns.component2() as Modifier
            // The column count comes from the first half of the pair as any Number. The second
            // half is the modifier later passed to SearchResultsScreen as its modifier parameter.
            val columnCount = (columnsState.value as Number).toInt()
            composer.startReplaceGroup(-1646455606)
            var rememberedHeaderHeight = composer.rememberedValue()
            // Header height, toolbar height, scroll index, scroll offset and header offset all
            // start at zero and are created once. Only the two heights are also handed to
            // SearchResultsScreen, where they set the list's top padding and the refresh indicator
            // position.
            if (rememberedHeaderHeight === empty) {
                rememberedHeaderHeight = mutableFloatStateOf(0.0f)
                composer.updateRememberedValue(rememberedHeaderHeight)
            }
            val headerHeight = rememberedHeaderHeight as MutableFloatState
            // Each restartGroup result is tested against Composer.Empty in the same way as
            // rememberedValue; the group opened before the header height is closed by the single
            // endReplaceGroup after the header offset.
            var rememberedToolbarHeight = ComposeGroups.restartGroup(-1646453206, composer)
            if (rememberedToolbarHeight === empty) {
                rememberedToolbarHeight = mutableFloatStateOf(0.0f)
                composer.updateRememberedValue(rememberedToolbarHeight)
            }
            val toolbarHeight = rememberedToolbarHeight as MutableFloatState
            var rememberedScrollIndex = ComposeGroups.restartGroup(-1646450617, composer)
            if (rememberedScrollIndex === empty) {
                rememberedScrollIndex = mutableIntStateOf(0)
                composer.updateRememberedValue(rememberedScrollIndex)
            }
            val scrollIndex = rememberedScrollIndex as MutableIntState
            var rememberedScrollOffset = ComposeGroups.restartGroup(-1646448153, composer)
            if (rememberedScrollOffset === empty) {
                rememberedScrollOffset = mutableIntStateOf(0)
                composer.updateRememberedValue(rememberedScrollOffset)
            }
            val scrollOffset = rememberedScrollOffset as MutableIntState
            var rememberedHeaderOffset = ComposeGroups.restartGroup(-1646445622, composer)
            if (rememberedHeaderOffset === empty) {
                rememberedHeaderOffset = mutableFloatStateOf(0.0f)
                composer.updateRememberedValue(rememberedHeaderOffset)
            }
            val headerOffset = rememberedHeaderOffset as MutableFloatState
            composer.endReplaceGroup()
            var loadingObserved: Any? =
                b0.d_2.a((fragment.viewModel as SearchResultViewModel).loading, composer, 0)
            composer.startReplaceGroup(-1646440732)
            val rememberedLoading = composer.rememberedValue()
            if (rememberedLoading === empty) {
                composer.updateRememberedValue(loadingObserved)
            } else {
                loadingObserved = rememberedLoading
            }
            // The loading flag uses the same keep-the-first-State pattern as the filter items and
            // products; its group stays open through the two derived states and closes after the
            // count-label flag.
            val loadingState = loadingObserved as State<Boolean>
            var rememberedBottomOffset = ComposeGroups.restartGroup(-1646433958, composer)
            if (rememberedBottomOffset === empty) {
                // Created once from the state objects rather than their values, so the derived
                // bottom offset recomputes when any of them is written. The fragment passed here
                // is the one present when the derived state was first created.
                val derived = derivedStateOf(
                    BottomOffsetCalculation(fragment, headerHeight, toolbarHeight, scrollOffset, scrollIndex, headerOffset),
                )
                composer.updateRememberedValue(derived)
                rememberedBottomOffset = derived
            }
            val bottomOffset = rememberedBottomOffset as State<Float>
            var rememberedLabelHidden = ComposeGroups.restartGroup(-1646374435, composer)
            if (rememberedLabelHidden === empty) {
                // Reading countLabelHidden below invalidates this body only when the hidden flag
                // flips, not on every new bottom offset, because derivedStateOf notifies readers
                // only when its result changes.
                rememberedLabelHidden = derivedStateOf(CountLabelHiddenCalculation(bottomOffset))
                composer.updateRememberedValue(rememberedLabelHidden)
            }
            val countLabelHidden = rememberedLabelHidden as State<Boolean>
            composer.endReplaceGroup()
            // Only GONE is ever written here; when the flag turns false again, this body leaves
            // countLabelVisibility unchanged.
            if (countLabelHidden.value) {
                (fragment.viewModel as SearchResultViewModel).countLabelVisibility.value = LabelVisibility.GONE
            }
            val products = productsState.value as List<SearchProduct>?
            composer.startReplaceGroup(-1646366547)
            // Using `or` instead of `||` makes both changed calls run on every pass. Each call
            // stores its argument in the next slot, so skipping one would misalign the slots read
            // after it.
            val chunksInvalid = composer.changed(products) or composer.changed(columnCount)
            var rememberedChunks = composer.rememberedValue()
            // Splits the products into rows of columnCount items
            if (chunksInvalid || rememberedChunks === empty) {
                // Example: 7 products with columnCount 2 give the rows [p1,p2], [p3,p4], [p5,p6]
                // and [p7]; null products give no rows. columnCount must be at least 1, since
                // chunked throws IllegalArgumentException otherwise.
                val currentProducts = productsState.value as List<SearchProduct>?
                rememberedChunks = currentProducts?.chunked(columnCount) ?: emptyList()
                composer.updateRememberedValue(rememberedChunks)
            }
            val productChunks = rememberedChunks as List<List<SearchProduct>>
            composer.endReplaceGroup()
            // listUpdates serves only as a change key for the card components below; its value is
            // not read anywhere else in this body.
            val listUpdates = l2.b_2.a((fragment.viewModel as SearchResultViewModel).listUpdates, composer)
            val latestProducts = productsState.value as List<SearchProduct>?
            val currentSearchMode = fragment.viewModel.searchMode
            composer.startReplaceGroup(-1646357342)
            val productsChanged = composer.changed(latestProducts)
            // Components are rebuilt when the search mode, products, listUpdates or the row list
            // changes. Every changed call runs on each pass, for the same slot-alignment reason as
            // the row keys.
            val componentsInvalid = composer.changed(currentSearchMode) or
                productsChanged or
                composer.changed(listUpdates) or
                composer.changed(productChunks)
            var rememberedComponents = composer.rememberedValue()
            if (componentsInvalid || rememberedComponents === empty) {
                // The result has three levels: one entry per row, one entry per product in that
                // row, and the components of that product's card.
                rememberedComponents = productChunks.mapIndexed { _, productChunk ->
                    if (productChunk.isNotEmpty()) {
                        val mode = fragment.viewModel.searchMode
                        val globalMode = SearchMode.SEARCH_IN_GLOBAL
                        // Settings, footer options, actions and config are built once per row and
                        // shared by every product in it. The global flag is true only when the
                        // search mode is SEARCH_IN_GLOBAL.
                        val cardSettings = ProductCardSettings(mode == globalMode, CardClickAction(fragment), 8)
                        // Both boolean arguments repeat the same global-mode test on
                        // fragment.viewModel.searchMode.
                        val footerOptions = ProductFooterOptions(
                            fragment.viewModel.searchMode == globalMode,
                            FooterPrimaryAction(fragment),
                            fragment.viewModel.searchMode == globalMode,
                            FooterSecondaryAction(fragment),
                        )
                        // The click and menu handlers capture the fragment and a fixed 0 rather
                        // than the product's position; each product's data is paired with these
                        // actions later, in ProductActionCallback.
                        val cardActions = ProductCardActions(
                            ProductClickAction(fragment, 0),
                            ProductMenuFactory.create(
                                fragment.menuHost(),
                                null,
                                null,
                                MenuOpenAction(0, fragment),
                                MenuResultAction(fragment, 0),
                                38,
                            ),
                        )
                        val cardConfig = ProductCardConfig.create("search_results_list_item", true, true, true, true, true)
                        val chunkComponents = ArrayList<List<ProductComponent>>()
                        if (productChunk.isNotEmpty()) {
                            val group = ProductGroup()
                            productChunk.forEachIndexed { index, item ->
                                val productItem = item as ProductItem
                                // Each product gets its own selection state, starting false, which
                                // is given to SelectionUpdater whatever the footer setting.
                                val selection = mutableStateOf(false)
                                val productData = productItem.toProductData()
                                val itemComponents = ProductCardComponents.build(
                                    index,
                                    productData,
                                    group,
                                    cardSettings,
                                    footerOptions,
                                    cardConfig,
                                    SelectionUpdater(selection, 0),
                                )
                                val selectedState: MutableState<Boolean>?
                                if (footerOptions.enabled) {
                                    selection.value = productData.checked
                                    selectedState = selection
                                } else {
                                    selectedState = null
                                }
                                val menuHandler = cardActions.menu.handler
                                val actionCallback = ProductActionCallback(cardActions, productData)
                                val footerCallback = ProductFooterCallback(footerOptions, productData)
                                // The key is the product's index within its row, so keys repeat
                                // across rows: with 2 columns, every row's bottom buttons are
                                // keyed "0" and "1".
                                val bottomButtons = ProductComponent(index.toString(), "product_bottom_buttons", 4)
                                val bottomButtonsContent = ProductBottomButtons(
                                    productData,
                                    cardConfig,
                                    actionCallback,
                                    menuHandler,
                                    selectedState,
                                    footerCallback,
                                )
                                bottomButtons.content = composableLambdaInstance(-2047557048, true, bottomButtonsContent)
                                // The bottom buttons are appended last, after the components
                                // returned by ProductCardComponents.build.
                                itemComponents.add(bottomButtons)
                                chunkComponents.add(itemComponents)
                            }
                            // The shared group is filled only after the loop, with the row's
                            // components flattened: two products with four components each leave
                            // eight entries in the group.
                            group.components.addAll(chunkComponents.flatten())
                        }
                        chunkComponents
                    } else {
                        emptyList()
                    }
                }
                composer.updateRememberedValue(rememberedComponents)
            }
            val productComponents = rememberedComponents as List<List<List<ProductComponent>>>
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1646334407)
            // The columns callback is rebuilt when the fragment or the refresh state object
            // changes; productsState is captured as well but is not one of the keys.
            val columnsActionChanged = composer.changedInstance(fragment) or composer.changed(refreshingState)
            var rememberedColumnsAction = composer.rememberedValue()
            if (columnsActionChanged || rememberedColumnsAction === empty) {
                rememberedColumnsAction = ColumnsChangedAction(fragment, refreshingState, productsState)
                composer.updateRememberedValue(rememberedColumnsAction)
            }
            val onColumnsChanged = rememberedColumnsAction as Function1<Any?, Unit>
            composer.endReplaceGroup()
            // refreshingState goes into the screen's showBanner slot, which drives the refresh
            // indicator and ProductOverlay there. headerHeight and toolbarHeight are the same
            // objects created in this body, so the screen and BottomOffsetCalculation share them.
            ColumnLayout.Content(
                columnCount,
                0.0f,
                onColumnsChanged,
                a0.b_2.c(
                    -793395287,
                    SearchResultsScreen(
                        columnsModifier,
                        pullRefreshState,
                        fragment,
                        showOverlay,
                        refreshingState,
                        density,
                        nestedScrollConnection,
                        productComponents,
                        productChunks,
                        context,
                        columnCount,
                        headerHeight,
                        toolbarHeight,
                        filterItems,
                        productsState,
                        loadingState,
                        bottomOffset,
                    ),
                    composer,
                ),
                composer,
                3072,
                2,
            )
        }
    }
}
