/*
 * Lays out the shop page: ShopPage remembers an action handler and a map of WebViews shared with
 * the description item, ties the pull-refresh state to the caller's refresh callback, and places
 * the sections in a LazyColumn under a refresh indicator. The WebView map lives as long as the
 * page stays in composition, and WebViewDisposer destroys and clears it when the page leaves.
 */
package shop.ui

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import app.drawing.RefreshWithState
import shop.info.ReviewSummary
import shop.model.ShopHeaderModel
import shop.top.ShopInfoUiState
import webview.urlloading.ActionHandler

/**
 * Pull-to-refresh wraps a single list whose sections appear only when their data is present; a
 * null isRefreshing is treated as not refreshing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShopPage(
    fragmentManager: FragmentManager,
    onRefresh: () -> Unit,
    reviewCount: Int?,
    reviewScore: String?,
    isRefreshing: Boolean?,
    onReviewClick: () -> Unit,
    shopHeader: ShopHeaderModel?,
    shopDescription: String?,
    reviewSummary: ReviewSummary?,
    shopInfoUiState: ShopInfoUiState?
) {
    // Remembered once, so the description item gets the same handler on every recomposition.
    val actionHandler = remember { ActionHandler(true) }

    // The same null-to-false fallback is used here and for the indicator below, so the gesture and
    // the indicator always agree on whether a refresh is running.
    val refreshState = rememberPullRefreshState(
        refreshing = isRefreshing ?: false,
        onRefresh = { onRefresh() }
    )

    // Snapshot-backed map handed to ShopInfoItem; remembering it keeps the stored WebViews across
    // recompositions.
    val webViews = remember { SnapshotStateMap<String, WebView>() }

    // The Unit key makes the effect start once on entry and never restart, so disposal runs only
    // when ShopPage leaves composition.
    DisposableEffect(Unit) {
        WebViewDisposer(webViews)
    }

    Box(modifier = Modifier.fillMaxSize().pullRefresh(refreshState)) {
        LazyColumn {
            // The review score row and the description row are always present; with a null review
            // summary and null info state the list holds just these two items.
            item {
                with(ActionItemContent(shopHeader, reviewCount, reviewScore, onReviewClick)) { Content() }
            }
            item {
                ShopInfoItem(shopDescription, actionHandler, webViews)
            }
            if (reviewSummary != null) {
                item {
                    with(MerchantItem(reviewSummary)) { Content() }
                }
            }
            // The four info rows are added together or not at all, in the order payment, shipping,
            // return policy, privacy policy.
            if (shopInfoUiState != null) {
                item {
                    PaymentMethodsItem(fragmentManager, shopInfoUiState)
                }
                item {
                    ShippingMethodsItem(fragmentManager, shopInfoUiState)
                }
                item {
                    ReturnPolicyItem(fragmentManager, shopInfoUiState)
                }
                item {
                    PrivacyPolicyItem(fragmentManager, shopInfoUiState)
                }
            }
        }
        // Drawn after the list inside the Box, so the indicator sits on top of it at the top
        // center.
        RefreshWithState(
            modifier = Modifier.align(Alignment.TopCenter),
            refreshState = refreshState,
            refreshing = isRefreshing ?: false,
        )
    }
}
