/*
 * Lays out the search results screen as three nested box nodes: a root box tagged for tests, a
 * pull-to-refresh box carrying the screen background, and an inner box holding the results list
 * and the count label. After the inner box closes, the refresh indicator, an optional dimming
 * overlay and a toast host with its message effect are added to the refresh box; after that box
 * closes, the header and the product overlay are added to the root box. All layout states come
 * from SearchResultsListContent, so the header and toolbar heights set both the list's top padding
 * and the indicator position.
 */
package app.search.jobs

import ComposeNodes
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.shop.compose.ClickHandler
import app.shop.compose.LifecycleClick
import com.valvilio.shopping.search.result.SearchResultFragment
import com.valvilio.shopping.search.result.SearchResultService
import com.valvilio.shopping.search.result.SearchResultViewModel
import composegroups.ComposeGroups
import filter.FilterItem
import app.bookmark.action2.SearchProduct
import productcard.ProductComponent
import productcard.ProductOverlay
import refresh.RefreshIndicator
import resource.SearchResource
import resultcount.ResultCountLabel
import theme.AppColors
import toast.ToastHost

/**
 * Holds every state and object built by SearchResultsListContent. The two function arguments of
 * invoke are passed unchanged into SearchResultsListItems, and they also decide, through dirty,
 * whether the body may be skipped.
 */
@Suppress("UNCHECKED_CAST")
class SearchResultsScreen(
    val modifier: Modifier,
    val scrollState: PullRefreshState,
    val viewModel: SearchResultFragment,
    val showOverlay: MutableState<Boolean>,
    val showBanner: MutableState<*>,
    val density: Density,
    val nestedScroll: NestedScrollConnection,
    val productComponents: List<List<List<ProductComponent>>>,
    val productChunks: List<List<SearchProduct>>,
    val context: Context,
    val columnCount: Int,
    val headerHeight: MutableFloatState,
    val toolbarHeight: MutableFloatState,
    val listItems: SnapshotStateList<FilterItem>,
    val productsState: State<List<SearchProduct>>,
    val loadingState: State<Boolean>,
    val bottomOffset: State<Float>,
) : (Function3<Any?, Any?, Any?, Unit>, Function1<Any?, Unit>, Composer, Int) -> Unit {
    override fun invoke(
        updateVisibility: Function3<Any?, Any?, Any?, Unit>,
        setDisposed: Function1<Any?, Unit>,
        composer: Composer,
        changed: Int,
    ) {
        var dirty: Int
        // Bits in mask 6 carry the caller's knowledge about updateVisibility; when they are zero,
        // the instance is compared here, giving 4 for changed and 2 for same. setDisposed is
        // handled the same way in mask 0x30, with 32 and 16.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(updateVisibility)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(setDisposed)) 32 else 16)
        }
        // Skipping needs both functions marked as same, bit 0x80 set and bit 0 clear. Example:
        // changed = 0x80 with both instances unchanged gives 0x80 | 2 | 16 = 146, so the body is
        // skipped when composer.skipping is true.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fillMaxSize = Modifier.fillMaxSize()
            // The screen modifier comes before the modifier from SearchResultsListContent, and the
            // combined result is tagged for tests.
            val rootModifier = ClickHandler.withTestTag(
                ClickHandler.screenModifier(fillMaxSize).then(modifier),
                "search_results_screen",
            )
            val topStart = Alignment.TopStart

            // Root box node
            val rootPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            // Each box follows the same emit sequence: reuse or create the node, then set the
            // measure policy, composition locals, key hash and modifier. Every startReusableNode
            // here is matched by an endNode, closed in reverse order: the list box, then the
            // refresh box, and finally the root.
            val rootKeyHash = composer.compoundKeyHash
            val rootLocals = composer.currentCompositionLocalMap
            val rootNodeModifier = materializeModifier(composer, rootModifier)
            val constructor = ComposeUiNode.Constructor
            // The node setters below require a real Applier; any other applier is rejected through
            // invalidApplier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while the composer is inserting; on recomposition, the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rootPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rootLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on first insertion, or when the remembered hash differs from
            // the current one, so unchanged positions skip the update.
            if (composer.inserting || composer.rememberedValue() != rootKeyHash) {
                ComposeNodes.updateCompositeKeyHash(rootKeyHash, composer, rootKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(rootNodeModifier, setModifier)

            val backgroundColor = AppColors.screenBackground
            val rectangleShape = RectangleShape
            // fillMaxSize is reused as the base for the background, list box, list and dimming
            // modifiers, so each starts from a full-size layout.
            val backgroundModifier = fillMaxSize.background(backgroundColor, rectangleShape)
            val pullRefreshState = scrollState
            val refreshModifier = Q.f_2.a(backgroundModifier, pullRefreshState)

            // Pull-to-refresh box node
            val refreshPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val refreshKeyHash = composer.compoundKeyHash
            val refreshLocals = composer.currentCompositionLocalMap
            val refreshNodeModifier = materializeModifier(composer, refreshModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(refreshPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(refreshLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != refreshKeyHash) {
                ComposeNodes.updateCompositeKeyHash(refreshKeyHash, composer, refreshKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(refreshNodeModifier, setModifier)

            val fragment = viewModel
            // The search result state is read fresh on each pass, with no remember step.
            // isForbidden is true only when a resource is present and its error is a
            // SearchForbiddenException; a null resource gives false.
            val resource = b0.d_2.a(
                (fragment.viewModel as SearchResultViewModel).searchResult,
                composer,
                0,
            ).value as SearchResource?
            val isForbidden = resource?.error is SearchResultService.SearchForbiddenException

            // List box node
            val listPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val listKeyHash = composer.compoundKeyHash
            val listLocals = composer.currentCompositionLocalMap
            val listNodeModifier = materializeModifier(composer, fillMaxSize)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(listPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(listLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != listKeyHash) {
                ComposeNodes.updateCompositeKeyHash(listKeyHash, composer, listKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(listNodeModifier, setModifier)

            // This group must be closed exactly once on either branch: directly when there is no
            // list state, or after the count label otherwise.
            composer.startReplaceGroup(1543497774)
            val listModifier = ClickHandler.withTestTag(
                fillMaxSize.nestedScroll(nestedScroll, null),
                "search_results_list",
            )
            val listState = fragment.listState
            val bottomCenter = Alignment.BottomCenter
            val empty = Composer.Empty
            val boxScope = BoxScopeInstance
            // listState is assigned by SearchResultsListContent on each of its compositions; while
            // it is null, the list box stays empty.
            if (listState == null) {
                composer.endReplaceGroup()
            } else {
                // The top padding adds the toolbar and header heights after converting each from
                // pixels: toolbar 168 px and header 96 px at density 2 give 84 dp + 48 dp = 132
                // dp.
                val headerHeightDp = with(density) { headerHeight.floatValue.toDp() }
                val contentPadding = PaddingValues(
                    top = with(density) { toolbarHeight.floatValue.toDp() } + headerHeightDp,
                    bottom = 16.dp,
                )
                composer.startReplaceGroup(-1751302360)
                val fragmentChanged = composer.changedInstance(fragment)
                val productComponents = this.productComponents
                val componentsChanged = fragmentChanged or composer.changedInstance(productComponents)
                val productChunks = this.productChunks
                // (dirty and 0xe) == 4 and (dirty and 0x70) == 32 hold when updateVisibility or
                // setDisposed changed, as recorded in dirty above, so a new callback from the
                // caller also rebuilds the list content.
                val callbacksChanged = componentsChanged or
                    composer.changedInstance(productChunks) or
                    ((dirty and 0xe) == 4) or
                    ((dirty and 0x70) == 32)
                val context = this.context
                val contextChanged = callbacksChanged or composer.changedInstance(context)
                val columnCount = this.columnCount
                // The `or` chain keeps every changed call running so the slots stay aligned.
                // columnCount and isForbidden are compared by equality, while the other inputs are
                // compared by instance.
                val invalid = contextChanged or composer.changed(columnCount) or composer.changed(isForbidden)
                var listContent = composer.rememberedValue()
                // The list content is rebuilt only when one of its inputs changes
                if (invalid || listContent === empty) {
                    // Used as a (LazyListScope) -> Unit. It holds productsState and loadingState
                    // as State objects rather than their values, and neither is a rebuild key.
                    listContent = SearchResultsListItems(
                        fragment,
                        listItems,
                        productComponents,
                        isForbidden,
                        productsState,
                        productChunks,
                        updateVisibility,
                        setDisposed,
                        context,
                        columnCount,
                        loadingState,
                    )
                    composer.updateRememberedValue(listContent)
                }
                val content = listContent as (LazyListScope) -> Unit
                composer.endReplaceGroup()
                E.d_2.a(listModifier, listState, contentPadding, null, null, null, false, content, composer, 0, 248)
                val countLabel = (fragment.viewModel as SearchResultViewModel).countLabel
                val countLabelVisibility = (fragment.viewModel as SearchResultViewModel).countLabelVisibility
                // The count label sits at the bottom centre of the list box, 24 dp above its edge,
                // and takes its text and visibility states from the view model, including the GONE
                // written by SearchResultsListContent.
                ResultCountLabel.Content(
                    with(boxScope) { Modifier.align(bottomCenter) }.padding(bottom = 24.dp),
                    countLabel,
                    countLabelVisibility,
                    "search_results_count_label",
                    composer,
                    3072,
                )
                composer.endReplaceGroup()
            }
            composer.endNode()

            val topCenter = Alignment.TopCenter
            val indicatorAligned = with(boxScope) { Modifier.align(topCenter) }
            // The indicator's top padding sums the two heights in pixels before converting: 168 +
            // 96 = 264 px at density 2 gives 132 dp, the same offset as the list's top padding.
            val headerTop = headerHeight.floatValue
            val indicatorModifier = indicatorAligned.padding(
                top = with(density) { (toolbarHeight.floatValue + headerTop).toDp() },
            )
            val refreshing = showBanner
            val refreshingValue = refreshing.value
            // showBanner holds the refresh state from SearchResultsListContent; a null value
            // counts as not refreshing.
            RefreshIndicator.Indicator(indicatorModifier, pullRefreshState, refreshingValue == true, composer, 64)
            composer.startReplaceGroup(-1567053191)
            val overlayVisible = showOverlay
            // The dimming box is composed only while showOverlay is true; it fills the refresh box
            // and sends clicks, together with the fragment's lifecycle scope, to a remembered
            // OverlayClickAction.
            if (overlayVisible.value) {
                val dimModifier = fillMaxSize.background(Color(0x80000000), rectangleShape)
                val lifecycleScope = androidx.lifecycle.A_2.b(fragment)
                composer.startReplaceGroup(-1567043087)
                var overlayAction = composer.rememberedValue()
                if (overlayAction === empty) {
                    overlayAction = OverlayClickAction()
                    composer.updateRememberedValue(overlayAction)
                }
                val onOverlayClick = overlayAction as Function0<Unit>
                composer.endReplaceGroup()
                Box(LifecycleClick.onClick(dimModifier, lifecycleScope, onOverlayClick), composer, 0)
            }
            // The snackbar host state and the message state are created once and kept across
            // compositions; the message starts as null. Both close the group opened before the
            // overlay check.
            var rememberedHostState = ComposeGroups.restartGroup(-1567034877, composer)
            if (rememberedHostState === empty) {
                rememberedHostState = SnackbarHostState()
                composer.updateRememberedValue(rememberedHostState)
            }
            val toastHostState = rememberedHostState as SnackbarHostState
            var rememberedMessage = ComposeGroups.restartGroup(-1567031102, composer)
            if (rememberedMessage === empty) {
                rememberedMessage = mutableStateOf<Any?>(null)
                composer.updateRememberedValue(rememberedMessage)
            }
            val toastMessage = rememberedMessage as MutableState<Any?>
            composer.endReplaceGroup()
            val fillMaxWidth = Modifier.fillMaxWidth()
            // The toast host spans the full width at the bottom centre, and ToastContent is given
            // the same message state that the effect below receives.
            ToastHost.Host(
                ClickHandler.withTestTag(
                    with(boxScope) {
                        androidx.compose.foundation.layout.h_2.o(fillMaxWidth).align(bottomCenter)
                    },
                    "search_results_toast",
                ),
                toastHostState,
                a0.b_2.c(-1164773131, ToastContent(toastMessage), composer),
                composer,
                432,
            )
            val unit = Unit
            composer.startReplaceGroup(-1567006927)
            val effectChanged = composer.changedInstance(fragment)
            var rememberedEffect = composer.rememberedValue()
            // ToastMessageEffect is rebuilt only for a new fragment instance; it receives the
            // fragment, the message state and the snackbar host state created above.
            if (effectChanged || rememberedEffect === empty) {
                rememberedEffect = ToastMessageEffect(fragment, toastMessage, toastHostState, null)
                composer.updateRememberedValue(rememberedEffect)
            }
            val effect = rememberedEffect as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            S.W_2.d(composer, unit, effect)
            // Closes the refresh box; the header and product overlay that follow are later
            // children of the root box, so they are placed after it and draw above it.
            composer.endNode()

            val headerModifier = with(boxScope) { fillMaxWidth.align(topCenter) }
            composer.startReplaceGroup(604682418)
            var rememberedOffset = composer.rememberedValue()
            if (rememberedOffset === empty) {
                // Created once around the bottomOffset State object, so the offset comes from the
                // state's current value each time the lambda runs, not from its value at creation.
                rememberedOffset = HeaderOffset(this.bottomOffset)
                composer.updateRememberedValue(rememberedOffset)
            }
            val headerOffset = rememberedOffset as Density.() -> IntOffset
            composer.endReplaceGroup()
            val offsetModifier = headerModifier.offset(headerOffset)
            composer.startReplaceGroup(604687245)
            var rememberedHeaderUpdater = composer.rememberedValue()
            if (rememberedHeaderUpdater === empty) {
                // Both updaters are created once around the same height states that set the list
                // padding and the indicator position above.
                rememberedHeaderUpdater = HeaderHeightUpdater(headerHeight)
                composer.updateRememberedValue(rememberedHeaderUpdater)
            }
            val onHeaderHeight = rememberedHeaderUpdater as Function1<Any?, Unit>
            var rememberedToolbarUpdater = ComposeGroups.restartGroup(604690220, composer)
            if (rememberedToolbarUpdater === empty) {
                rememberedToolbarUpdater = ToolbarHeightUpdater(toolbarHeight)
                composer.updateRememberedValue(rememberedToolbarUpdater)
            }
            val onToolbarHeight = rememberedToolbarUpdater as Function1<Any?, Unit>
            composer.endReplaceGroup()
            // HeaderContent receives the header modifier with its offset, the showOverlay state
            // and both height callbacks.
            fragment.HeaderContent(offsetModifier, overlayVisible, onHeaderHeight, onToolbarHeight, composer, 3504)
            // The product overlay uses the fragment's overlay state and the same refreshing flag
            // as the indicator.
            ProductOverlay.Content(fragment.overlayState, showBanner.value == true, null, composer, 0)
            // Closes the root box opened at the start of the body.
            composer.endNode()
        }
    }
}
