package app.campaign.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bookmark.CardSettings
import app.bookmark.ProductCardBuilder
import app.bookmark.ProductCards
import app.bookmark.ProductGridRow
import app.bookmark.action2.BookmarkLauncher
import app.bookmark.action2.ShopCampaignProduct
import app.errordialog.NetworkErrorHandler as CampaignError
import app.product.image.CompoundMessage
import app.product.model.ProductCardInfo
import app.ui.style.ColorPalette
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import io.flutter.embedding.android.FlutterView

/**
 * Shared by AddSpacer and BottomInsetShape; changing it moves both the reserved space and the
 * outlined strip.
 */
val spacerHeight = 76f

@Composable
fun AddSpacer() {
    Spacer(Modifier.height(spacerHeight.dp))
}

@Composable
fun CampaignScreen(
    campaign: GeneralCampaign,
    shopId: String?,
    shopUrl: String?,
    viewModel: CampaignViewModel,
    parentViewModel: ShopCampaignScreenViewModel,
    onStopLatencyTracker: () -> Unit,
    onShowError: (CampaignError) -> Unit,
    onRetry: () -> Unit,
    flutterView: FlutterView?,
    isLoading: Boolean,
    requestAgeConfirmation: (ProductCardInfo, () -> Unit) -> Unit
) {
    val context = LocalContext.current
    // Remembered so the handlers, snackbar host and item callbacks all share one loader across
    // recompositions.
    val loader = remember { SnackbarHostState() }
    // Single holder for the pending snackbar message; written by the event handlers, read by the
    // snackbar host.
    val variantState = remember { mutableStateOf<CompoundMessage?>(null) }
    val scope = rememberCoroutineScope()
    val launcher = remember { BookmarkLauncher() }
    val shapeRef = remember { BottomInsetShape() }
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val pageView = viewModel.itemsLiveData.observeAsState()
    val error = viewModel.errorLiveData.observeAsState()
    val snackBarStatus = viewModel.campaignLiveData.observeAsState()

    CampaignSnackBarEffect(parentViewModel, variantState, loader, scope)
    SnackBarEffect(snackBarStatus.value, variantState, loader) { viewModel.campaignLiveData.value = null }
    TrackPageView(pageView.value, campaign, shopUrl, onStopLatencyTracker, ShopCampaignTrackAction(viewModel))
    ErrorDialogEffect(error.value, onShowError, onRetry)

    // Recomputed on each recomposition from the latest uiState.
    val hasNoError = uiState.value.error == null
    // Pull to refresh is offered only while the bundle bar is not loading.
    val refreshEnabled = !isLoading

    renderCampaignContent(
        campaign,
        shopId,
        uiState.value,
        CampaignResetAction(viewModel),
        CampaignRetryAction(viewModel),
        refreshEnabled,
        {
            CampaignScaffoldContent(flutterView, launcher, hasNoError, isLoading, shapeRef, uiState)(this)
        },
        {
            CampaignContentLayout(loader, variantState)(this)
        },
        // The bundle bar covers the list bottom, so a spacer keeps the last row above it.
        if (flutterView != null) TelreDexSpacerContent() else EmptyScopeContent()
    ) { rowIndex, row, columns ->
        // Null when the context is not a FragmentActivity; the selection action then does nothing.
        val activity = context as? FragmentActivity
        val onAddToSelection = remember(requestAgeConfirmation, activity) {
            AddToSelectionClickHandler(requestAgeConfirmation, activity, launcher, campaign, viewModel, context)
        }
        CampaignProductRow(rowIndex, row, columns, requestAgeConfirmation, onAddToSelection)
    }
}

/**
 * Builds the shop campaign product grid, wiring paging state, snackbars and error dialogs.
 */
@Composable
fun Content(
    campaign: GeneralCampaign,
    shopId: String?,
    shopUrl: String?,
    viewModel: CampaignPagingSource,
    parentViewModel: ShopCampaignScreenViewModel,
    onStopLatencyTracker: () -> Unit,
    onShowErrorDialog: (CampaignError) -> Unit,
    onReload: () -> Unit,
    requestAgeConfirmation: (ProductCardInfo, () -> Unit) -> Unit
) {
    val context = LocalContext.current
    // Remembered so the snackbar host, banner message and launcher survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val bannerMessageState = remember { mutableStateOf<CompoundMessage?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val bookmarkLauncher = remember { BookmarkLauncher() }
    val shapeRef = remember { BottomInsetShape() }

    // Paging state is read as a flow while the page and error data come from LiveData; each
    // recomposes the screen on change.
    val state = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val campaignState = viewModel.itemPage.observeAsState()
    val errorState = viewModel.campaignError.observeAsState()

    CampaignSnackBarEffect(
        parentViewModel,
        bannerMessageState,
        snackbarHostState,
        coroutineScope
    )
    // Receives the latest page, which is null until the LiveData first emits.
    TrackPageView(
        campaignState.value,
        campaign,
        shopUrl,
        onStopLatencyTracker,
        viewModel::trackPageView
    )
    // Receives the latest error value, which is null until the first error is posted.
    ErrorDialogEffect(
        errorState.value,
        onShowErrorDialog,
        onReload
    )

    renderCampaignContent(
        campaign,
        shopId,
        state.value,
        viewModel::refresh,
        viewModel::loadNextPage,
        true,
        {
            CampaignScaffoldContent(null, bookmarkLauncher, false, false, shapeRef, state)(this)
        },
        {
            CampaignContentLayout(snackbarHostState, bannerMessageState)(this)
        }
    ) { rowIndex, row, columns ->
        // Null when the context is not a FragmentActivity; the cart action then does nothing.
        val activity = context as? FragmentActivity
        val onAddToCart = remember(requestAgeConfirmation, activity) {
            AddToCartClickHandler(
                requestAgeConfirmation,
                activity,
                bookmarkLauncher,
                bannerMessageState,
                context,
                coroutineScope,
                snackbarHostState
            )
        }
        CampaignProductRow(rowIndex, row, columns, requestAgeConfirmation, onAddToCart)
    }
}

/**
 * One row of product cards; a tap asks for age confirmation before opening the product, and the
 * card's action button adds it to the cart (on the bundle page: to the selection) when onAddToCart is given.
 */
@Composable
internal fun CampaignProductRow(
    rowIndex: Int,
    row: ProductGridRow<ShopCampaignProduct>,
    columns: Int,
    requestAgeConfirmation: (ProductCardInfo, () -> Unit) -> Unit,
    onAddToCart: ((ProductCardInfo) -> Unit)?
) {
    val context = LocalContext.current
    val cards = remember(row.key, row.items, onAddToCart) {
        ProductCardBuilder.buildProductRows(
            row.items.map { it.productInfo },
            CardSettings(false, showProductAction = onAddToCart != null, onProductAction = onAddToCart)
        )
    }
    // Remembered so the row receives the same callback instances on every recomposition.
    val onLayout = remember { NoOpFunction3() }
    val onProductClick = remember(requestAgeConfirmation, context) {
        ProductClickHandler(requestAgeConfirmation, context)
    }
    ProductCards(
        ColorPalette.Palette20,
        onLayout,
        {},
        rowIndex,
        cards.map { it.first() },
        cards,
        onProductCardClick = { onProductClick(row.items[it]) },
        columns = columns
    )
}
