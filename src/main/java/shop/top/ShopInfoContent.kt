/*
 * Builds the shop info page from the fragment's view models. Loading state, bookmark status, chat
 * info and the header are observed as Compose state. The description, review summary and details
 * are read once from their current LiveData values, so a change to only those three does not by
 * itself trigger recomposition.
 */
package shop.top

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import shop.ui.ShopPage
import shop.ui.ThunkRunner

@Composable
fun ShopInfoContent(shopInfoFragment: ShopInfoFragment) {
    val viewModel = shopInfoFragment.shopBaseViewModel
    val isLoading by viewModel.isLoadingLive.observeAsState()
    val shopBookmarkStatus by shopInfoFragment.shopBookmarkViewModel.bookmarkStatusLive.observeAsState()
    val shopChatInfo by shopInfoFragment.shopTabViewModel.shopChatInfoLive.observeAsState()
    val shopHeaderModel by viewModel.shopSummaryLive.observeAsState()
    val chatInfo = shopChatInfo?.chatResponseInfo
    val shopDescription = viewModel.shopDescriptionLive.value

    val shopInfo = viewModel.shopInfoLive.value
    val shopInfoUiState = viewModel.shopDetailsLive.value
    // The review count arrives as text, and toIntOrNull turns a non-numeric value such as "1,234"
    // into null instead of throwing.
    ShopPage(
        fragmentManager = shopInfoFragment.parentFragmentManager,
        onRefresh = { ThunkRunner(shopInfoFragment, 2).invoke() },
        reviewCount = shopHeaderModel?.reviewList?.reviewCount?.toIntOrNull(),
        reviewScore = shopHeaderModel?.reviewList?.scoreAverage,
        isRefreshing = isLoading,
        onReviewClick = shopInfoFragment::openReviewList,
        shopHeader = shopHeaderModel,
        shopDescription = shopDescription,
        reviewSummary = shopInfo,
        shopInfoUiState = shopInfoUiState,
    )
}
