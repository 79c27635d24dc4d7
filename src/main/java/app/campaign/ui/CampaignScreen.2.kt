package app.campaign.ui

import app.errordialog.NetworkErrorHandler as CampaignError
import androidx.compose.material.SnackbarHostState
import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import app.bookmark.action2.BookmarkLauncher
import app.bookmark.createBookmarkAction
import app.errordialog.CampaignError
import app.product.card.BookmarkStatusOverlay
import app.bookmark.CardSettings
import app.product.card.ProductCardActions
import app.product.card.ProductCardRow
import app.product.card.buildProductCards
import app.product.image.CompoundMessage
import app.product.model.ProductCardInfo
import app.ui.SnackbarHostContent
import app.ui.style.ColorPalette
import com.valvilio.shopping.campaigns.model.GeneralCampaign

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
            buildProductCards(
                row.products.map { it.cardInfo },
                CardSettings(false),
                actions = ProductCardActions(
                    ProductCardClickAction(
                        onCheckAgeRestriction,
                        activity,
                        bookmarkLauncher,
                        bannerMessageState,
                        context,
                        coroutineScope,
                        snackbarHostState
                    ),
                    createBookmarkAction(
                        activity,
                        BookmarkTrackingAction(campaign, shopCode, shopName),
                        context,
                        BookmarkMessageAction(bannerMessageState, coroutineScope, snackbarHostState),
                        DefaultBookmarkCallback(0)
                    )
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
