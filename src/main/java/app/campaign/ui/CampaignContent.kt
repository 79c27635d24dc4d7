package app.campaign.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
    items: LazyListScope.() -> Unit
) {
    val pullRefreshState = rememberPullRefreshState(uiState.isRefreshing, onRefresh)
    val listState = rememberLazyListState()
    // Restarted with each new state, so the threshold check reads the current paging flags.
    LaunchedEffect(listState, uiState) {
        ScrollThresholdCollector(listState, uiState, onLoadMore).run()
    }
    Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState, refreshEnabled)) {
        LazyColumn(Modifier.fillMaxSize(), state = listState) {
            // The dates header needs the shop, because validity is worked out per shop.
            if (shopId != null) {
                item(key = "shop_campaign_header") {
                    showCampaignDates(campaign, shopId, Modifier.fillMaxWidth())
                }
            }
            items()
        }
        PullRefreshIndicator(uiState.isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        footer()
        snackbarHost()
    }
}
