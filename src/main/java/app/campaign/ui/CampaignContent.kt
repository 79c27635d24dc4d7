package app.campaign.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.bookmark.ProductGridRow
import app.bookmark.action2.ShopCampaignProduct
import app.product.model.toProductCardInfo
import com.valvilio.shopping.campaigns.model.GeneralCampaign

/**
 * The campaign list: the campaign dates header and the product rows in one pull-to-refresh list
 * that asks for the next page near its end, with the footer and snackbar host drawn over it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderCampaignContent(
    campaign: GeneralCampaign,
    shopId: String?,
    uiState: CampaignContentUiState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    refreshEnabled: Boolean,
    footer: @Composable BoxScope.() -> Unit,
    snackbarHost: @Composable BoxScope.() -> Unit,
    extraContent: (LazyListScope) -> Unit = EmptyScopeContent(),
    columns: Int = 2,
    rowContent: @Composable (Int, ProductGridRow<ShopCampaignProduct>, Int) -> Unit
) {
    // Products are laid out in rows of `columns`, each keyed by its index and its products' item ids.
    val rows = remember(uiState.items, columns) {
        uiState.items.chunked(columns).mapIndexed { rowIndex, docs ->
            val products = docs.map { ShopCampaignProduct(it.toProductCardInfo(false)) }
            ProductGridRow("$rowIndex:" + products.joinToString("-") { it.productInfo.itemId }, products)
        }
    }
    val pullRefreshState = rememberPullRefreshState(uiState.isRefreshing, onRefresh)
    val listState = rememberLazyListState()
    // Restarted with each new state, so the threshold check reads the current paging flags.
    LaunchedEffect(listState, uiState) {
        ScrollThresholdCollector(listState, uiState, onLoadMore).run()
    }
    Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState, refreshEnabled)) {
        LazyColumn(
            Modifier.fillMaxSize(),
            state = listState,
            content = CampaignLazyListContent(shopId, rows, extraContent, campaign, rowContent, columns)
        )
        PullRefreshIndicator(uiState.isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        footer()
        snackbarHost()
    }
}
