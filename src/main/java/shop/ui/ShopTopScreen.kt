package shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.account.AccountProvider
import app.account.AccountStore
import app.account.AccountType
import app.common.SwipeToRefreshState
import app.subscription.ShopSubscriptionViewModel
import app.ui.component.RefreshIndicator
import app.ui.modifier.optionalTestTag
import app.ui.modifier.rememberHeightTracker
import app.ui.style.ColorPalette
import com.valvilio.shopping.home.contenttile.TileSection.Type as ShopAction
import shop.top.ShopInfoViewModel
import shop.top.ShopTabViewModel
import shop.top.ShopTopViewModel
import shop.model.ShopHeaderModel

/**
 * Combines the shop info, top content, follow state, tabs and product sections into one
 * pull-to-refresh list. Every LiveData is observed here, so a change to any of them recomposes
 * this screen.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShopTopScreen(
    shopUrl: String,
    shopBaseViewModel: ShopInfoViewModel,
    shopTopViewModel: ShopTopViewModel,
    shopBookmarkViewModel: ShopSubscriptionViewModel,
    shopTabViewModel: ShopTabViewModel,
    testTag: String?,
    testTags: ShopTopContentTestTags?,
    onRefresh: () -> Unit,
    onReviewClick: () -> Unit,
    onShopInfoClick: () -> Unit,
    onFollowClicked: (Boolean) -> Unit,
    onSeeAllClick: (ShopAction, String) -> Unit,
    onProductCardClick: (String) -> Unit,
) {
    val context = LocalContext.current
    val swipeToRefresh = remember { SwipeToRefreshState(true) }
    val baseLoadingState = shopBaseViewModel.isLoadingLive.observeAsState()
    val topLoadingState = shopTopViewModel.isLoadingLive.observeAsState()
    val isBaseLoading = remember { baseLoadingState }
    val isTopLoading = remember { topLoadingState }
    // The indicator shows while either view model reports loading. A null value (nothing emitted
    // yet) counts as not loading.
    val showRefreshIndicator = isBaseLoading.value == true || isTopLoading.value == true
    // Uses the same either-loading rule as the indicator, so the pull gesture and the spinner stay
    // in step.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isBaseLoading.value == true || isTopLoading.value == true,
        onRefresh = { onRefresh() },
    )
    val reviewScoreState = shopTopViewModel.reviewScoreLive.observeAsState()
    val reviewScore = remember { reviewScoreState }
    val reviewCountState = shopTopViewModel.reviewCountLive.observeAsState()
    val reviewCount = remember { reviewCountState }
    val shopHeader: ShopHeaderModel? = shopBaseViewModel.shopHeaderInfoLiveData.value
    val isFollowingState = shopBookmarkViewModel.isFollowingLive.observeAsState()
    val isFollowing = remember { isFollowingState }
    val bookmarkUpdateLoadingState = shopBookmarkViewModel.isLoading.observeAsState()
    val bookmarkUpdateLoading = remember { bookmarkUpdateLoadingState }
    val followerCountState = shopTopViewModel.followerCountLive.observeAsState()
    val followerCount = remember { followerCountState }
    val headerImageState = shopTopViewModel.headerImageLive.observeAsState()
    val headerImage = remember { headerImageState }
    val headerHtmlState = shopTopViewModel.headerHtmlLive.observeAsState()
    val headerHtml = remember { headerHtmlState }
    val promotionalBannerState = shopTopViewModel.promotionalBannerLive.observeAsState()
    val promotionalBanner = remember { promotionalBannerState }
    val promotionalInfoHtmlState = shopTopViewModel.promotionalInfoHtmlLive.observeAsState()
    val promotionalInfoHtml = remember { promotionalInfoHtmlState }
    val imageSectionState = shopTopViewModel.imageSectionLive.observeAsState()
    val imageSection = remember { imageSectionState }
    val descriptionHtmlState = shopTopViewModel.descriptionHtmlLive.observeAsState()
    val descriptionHtml = remember { descriptionHtmlState }
    val productSectionsState = shopTopViewModel.productSectionsLive.observeAsState()
    val productSections = remember { productSectionsState }
    val tabsState = shopTabViewModel.tabsLive.observeAsState()
    val tabs = remember { tabsState }
    val accountsState = AccountStore.accountsLive.observeAsState()
    val accounts = remember { accountsState }
    // This is read again on every recomposition. Only the comparison below is cached.
    val merchantShopCode = AccountProvider.accountOf(AccountType.MERCHANT).shopCode
    // Keyed on the account list and shopUrl, so the check runs again when accounts change or
    // another shop is shown. It is true whenever shopUrl differs from the merchant account's shop
    // code.
    val isOtherShop = remember(accounts.value, shopUrl) { shopUrl != merchantShopCode }
    // Gives the measured height of the whole Box. It is passed to the content sections as
    // viewportHeight.
    val (viewportHeightState, heightTrackerModifier) = rememberHeightTracker()
    val viewportHeight = viewportHeightState.value

    Box(
        modifier = Modifier
            .fillMaxSize()
            .optionalTestTag(testTag)
            .background(ColorPalette.background)
            .pullRefresh(pullRefreshState)
            .then(heightTrackerModifier)
    ) {
        val listState = rememberLazyListState()
        // The heights start at 0 until measured. With both at 0, 0 + 0 >= 0 holds, so the tab bar
        // reads as pinned from the first frame.
        val headerHeight = remember { mutableIntStateOf(0) }
        val tabBarHeight = remember { mutableIntStateOf(0) }
        // The state changes only when the result flips, not on every scroll pixel. For example,
        // with header 300, tab bar 48 and offset 252, 252 + 48 >= 300 makes it pinned. Any first
        // visible item past index 0 also pins it.
        val isTabBarPinned = remember {
            derivedStateOf {
                listState.firstVisibleItemIndex > 0 ||
                    listState.firstVisibleItemScrollOffset + tabBarHeight.intValue >= headerHeight.intValue
            }
        }
        // Keys already counted as impressed, so an item is not reported twice while the screen
        // stays in composition.
        val impressedItems = remember { mutableStateMapOf<String, Boolean>() }
        // Clearing on dispose means a later visit to the screen counts impressions again from
        // empty.
        DisposableEffect(Unit) {
            onDispose { impressedItems.clear() }
        }
        // Item order is tab bar, shop name, content sections, then products. The pinning check
        // above uses index 0 and the scroll offset, so it depends on this order.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            item {
                ShopTopTabBar(
                    tabs = tabs.value,
                    isPinned = isTabBarPinned.value,
                    testTags = testTags?.tabs,
                )
            }
            item {
                ShopNameTile(
                    shopHeader = shopHeader,
                    isOtherShop = isOtherShop,
                    reviewScore = reviewScore.value,
                    reviewCount = reviewCount.value,
                    isFollowing = isFollowing.value,
                    isFollowLoading = bookmarkUpdateLoading.value,
                    followerCount = followerCount.value,
                    testTags = testTags?.shopInfo,
                    onReviewClick = onReviewClick,
                    onShopInfoClick = onShopInfoClick,
                    onFollowClicked = onFollowClicked,
                )
            }
            item {
                ShopTopContentSections(
                    context = context,
                    viewModel = shopTopViewModel,
                    swipeToRefresh = swipeToRefresh,
                    impressedItems = impressedItems,
                    headerImage = headerImage.value,
                    headerHtml = headerHtml.value,
                    promotionalBanner = promotionalBanner.value,
                    promotionalInfoHtml = promotionalInfoHtml.value,
                    imageSection = imageSection.value,
                    descriptionHtml = descriptionHtml.value,
                    viewportHeight = viewportHeight,
                    testTags = testTags?.contentSections,
                )
            }
            item {
                ShopTopProductSection(
                    shopUrl = shopUrl,
                    products = productSections.value,
                    testTags = testTags?.featuredProducts,
                    onSeeAllClick = onSeeAllClick,
                    onProductCardClick = onProductCardClick,
                )
            }
        }
        // Drawn after the list inside the Box, so it sits on top of the content at the top center.
        RefreshIndicator(
            modifier = Modifier.align(Alignment.TopCenter),
            state = pullRefreshState,
            refreshing = showRefreshIndicator,
        )
    }
}
