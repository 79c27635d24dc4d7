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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.error.ErrorType
import app.product.image.CompoundMessage.CartCompoundMessage
import app.push.PushRegistrar
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import app.errordialog.NetworkErrorHandler as CampaignError
import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.fragment.app.FragmentActivity
import app.bookmark.action2.BookmarkLauncher
import app.bookmark.createBookmarkAction
import app.product.card.BookmarkStatusOverlay
import app.bookmark.CardSettings
import app.product.card.ProductCardRow
import app.bookmark.ProductCardBuilder
import app.product.image.CompoundMessage
import app.product.model.ProductCardInfo
import app.ui.SnackbarHostContent
import app.ui.style.ColorPalette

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
    campaignId: String?,
    errorCode: String?,
    viewModel: CampaignViewModel,
    shopCampaignViewModel: CampaignViewModel3,
    onStopLatencyTracker: () -> Unit,
    onShowErrorDialog: (Exception) -> Unit,
    onTokenExpired: () -> Unit,
    errorType: ErrorType?,
    isAdult: Boolean,
    onCheckAgeRestriction: (String?, () -> Unit) -> Unit
) {
    val context = LocalContext.current
    // Remembered so the handlers, snackbar host and item callbacks all share one loader across
    // recompositions.
    val loader = remember { SnackbarHostState() }
    // Single holder for the pending cart message; written by the variant and event handlers, read
    // by the snackbar host.
    val variantState = remember { mutableStateOf<CartCompoundMessage?>(null) }
    val scope = rememberCoroutineScope()
    val imageLoader = remember { PushRegistrar() }
    val shapeRef = remember { BottomInsetShape() }
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val pageView = viewModel.pageView.observeAsState()
    val error = viewModel.error.observeAsState()
    val snackBarStatus = viewModel.snackBarStatus.observeAsState()

    ShopCampaignEventHandler(shopCampaignViewModel, variantState, loader, scope)
    SnackBarStatusHandler(snackBarStatus.value, variantState, loader, viewModel::clearSnackBarStatus)
    PageViewTracker(pageView.value, campaign, errorCode, onStopLatencyTracker, viewModel::trackPageView)
    ErrorStateHandler(error.value, onShowErrorDialog, onTokenExpired)

    // Recomputed on each recomposition from the latest uiState.
    val hasNoError = uiState.value.error == null
    val onToggleLayout: () -> Unit = viewModel::refresh
    val onLoadMore: () -> Unit = viewModel::loadNextPage
    // Intent handling is passed as the inverse of isAdult.
    val handleIntent = !isAdult
    // Remembered no-op so the callback keeps one identity across recompositions.
    val onItemShown: (Any?) -> Unit = remember { { } }

    renderCampaignContent(
        campaign,
        campaignId,
        uiState.value,
        onToggleLayout,
        onLoadMore,
        handleIntent,
        {
            CampaignFooter(errorType, imageLoader, hasNoError, isAdult, shapeRef, uiState.value)
        },
        {
            CampaignSnackbarHost(loader, variantState)
        },
        onItemShown
    ) {
        CampaignItems(
            campaign,
            campaignId,
            errorCode,
            onCheckAgeRestriction,
            viewModel,
            imageLoader,
            VariantSelectedHandler(variantState, context, scope, loader)
        )
    }
}

/**
 * Builds the campaign product grid, wiring paging state, snackbars, error dialogs and bookmark
 * actions for each row.
 */
@Composable
fun Content(
    campaign: GeneralCampaign,
    shopName: String?,
    shopCode: String?,
    viewModel: CampaignPagingSource,
    shopCampaignViewModel: CampaignViewModel3,
    onStopLatencyTracker: () -> Unit,
    onShowErrorDialog: (CampaignError) -> Unit,
    onTokenExpired: () -> Unit,
    onCheckAgeRestriction: (ProductCardInfo, () -> Unit) -> Unit
) {
    val context = LocalContext.current
    // Remembered so the snackbar host, banner message and launcher survive recomposition and are
    // shared by every row's card actions.
    val snackbarHostState = remember { SnackbarHostState() }
    val bannerMessageState = remember { mutableStateOf<CompoundMessage?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val bookmarkLauncher = remember { BookmarkLauncher() }

    // Paging state is read as a flow while campaign and error data come from LiveData; each
    // recomposes the screen on change.
    val state = viewModel.pagingStateFlow.collectAsState()
    val campaignState = viewModel.campaignLiveData.observeAsState()
    val errorState = viewModel.errorLiveData.observeAsState()

    CampaignSnackBarEffect(
        shopCampaignViewModel,
        bannerMessageState,
        snackbarHostState,
        coroutineScope
    )
    // Receives the latest campaign value, which is null until the LiveData first emits.
    SnackBarEffect(
        campaignState.value,
        campaign,
        shopCode,
        onStopLatencyTracker,
        viewModel::trackPageView
    )
    // Receives the latest error value, which is null until the first error is posted.
    ErrorDialogEffect(
        errorState.value,
        onShowErrorDialog,
        onTokenExpired
    )

    CampaignContentScaffold(
        campaign,
        shopName,
        state.value,
        viewModel::refresh,
        viewModel::loadNextPage,
        loadingContent = {
            BookmarkStatusOverlay(bookmarkLauncher, state.value.isRefreshing, null)
        },
        snackbarHost = {
            SnackbarHostContent(
                h_2.o(Modifier.align(Alignment.BottomCenter)),
                snackbarHostState
            ) {
                // Shows the two-part banner only while bannerMessageState holds a message.
                BannerContent(bannerMessageState)
            }
        }
    ) { rowIndex, row, columns ->
        val cards = remember(row.id, row.products, campaign.campaignId, shopName, shopCode) {
            // Null when the context is not a FragmentActivity; the card and bookmark actions
            // receive it as it is.
            val activity = context as? FragmentActivity
            ProductCardBuilder.buildProductRows(
                row.products.map { it.cardInfo },
                CardSettings(
                    false,
                    onProductAction = ProductCardClickAction(
                        onCheckAgeRestriction,
                        activity,
                        bookmarkLauncher,
                        bannerMessageState,
                        context,
                        coroutineScope,
                        snackbarHostState
                    )
                ),
                bottomButtons = createBookmarkAction(
                    activity,
                    BookmarkTrackingAction(campaign, shopCode, shopName),
                    context,
                    BookmarkMessageAction(bannerMessageState, coroutineScope, snackbarHostState),
                    DefaultBookmarkCallback(0)
                )
            )
        }
        // Remembered so the row receives the same callback instances on every recomposition.
        val onLayout = remember { NoOpFunction3() }
        val onIndexChange = remember { { _: Int -> } }
        // Recreated only when the age-restriction callback or the context changes.
        val onProductClick = remember(onCheckAgeRestriction, context) {
            ProductClickHandler(onCheckAgeRestriction, context)
        }
        ProductCardRow(
            ColorPalette.gridBackground,
            onLayout,
            onIndexChange,
            rowIndex,
            row.products,
            cards,
            onProductClick = onProductClick,
            columns = columns
        )
    }
}
