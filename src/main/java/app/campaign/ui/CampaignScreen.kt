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
import app.product.image.CartCompoundMessage
import app.push.PushRegistrar
import com.valvilio.shopping.campaigns.model.GeneralCampaign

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
    shopCampaignViewModel: ShopCampaignViewModel,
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
