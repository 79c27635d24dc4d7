/*
 * Builds the shop top page as one pull-to-refresh list fed by four view models. ShopTopScreen
 * observes each view model's LiveData as Compose state and passes the current values down: an
 * action row, ShopNameTile for the shop header, ShopTopContentSections for the page-design blocks,
 * then two product blocks that ShopTopProductSection adds straight into the LazyColumn's scope.
 * Each child draws nothing, or leaves out a block, while its data is still null, so the page fills
 * in as loads finish. User actions leave through the callback parameters or the view model's click
 * handlers, and each child receives only its own branch of the optional test tag tree.
 */
package shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.mutableStateOf
import app.bookmark.action2.CompositeProduct
import com.valvilio.shopping.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.compose.withTestTag
import coil.compose.AsyncImage
import android.webkit.WebView
import androidx.compose.ui.viewinterop.AndroidView
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.SlideBanner
import com.valvilio.rakutenapi.model.shop.widget.HeaderContent
import com.valvilio.shopping.common.ui.theme.RakutenColor
import shop.top.RatingWithLabel
import app.subscription.ShopSubscriptionViewModel
import app.ui.style.ColorPalette
import com.valvilio.shopping.home.contenttile.TileSection.Type as ShopAction
import shop.top.ShopInfoViewModel
import shop.top.ShopTabViewModel
import shop.top.ShopTopViewModel
import shop.model.ShopHeaderModel

/**
 * The screen reloads nothing itself: a pull only calls onRefresh, and the spinner then follows the
 * two loading flags.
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
    onProductCardClick: (CompositeProduct) -> Unit,
) {
    val context = LocalContext.current
    // The tab bar's actions are the view model's click handlers, which take the clicked view.
    val view = LocalView.current
    val baseLoadingState = shopBaseViewModel.isLoadingLive.observeAsState()
    val topLoadingState = shopTopViewModel.loadingState.observeAsState()
    // remember keeps the State object returned in the first composition, and each value is read
    // from it where it is used.
    val isBaseLoading = remember { baseLoadingState }
    val isTopLoading = remember { topLoadingState }
    // The indicator shows while either loading flag is true. A null flag, as before the LiveData
    // has a value, counts as not loading, and the same expression drives the pull state so that
    // the gesture and the indicator agree.
    val showRefreshIndicator = isBaseLoading.value == true || isTopLoading.value == true
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isBaseLoading.value == true || isTopLoading.value == true,
        onRefresh = { onRefresh() },
    )
    val shopHeaderState = shopBaseViewModel.shopSummaryLive.observeAsState()
    val shopHeader: ShopHeaderModel? = shopHeaderState.value
    // The review score and count come with the shop header's review list.
    val reviewScore = shopHeader?.reviewList?.scoreAverage
    // The count arrives as text. Text that is not a plain whole number, such as "1,234", becomes
    // null and is later shown as 0.
    val reviewCount = shopHeader?.reviewList?.reviewCount?.toIntOrNull()
    val isFollowingState = shopBookmarkViewModel.isFollowingLive.observeAsState()
    val isFollowing = remember { isFollowingState }
    val bookmarkUpdateLoadingState = shopBookmarkViewModel.isLoading.observeAsState()
    val bookmarkUpdateLoading = remember { bookmarkUpdateLoadingState }
    val followerCountState = shopBookmarkViewModel.subscriberCountLiveData.observeAsState()
    val followerCount = remember { followerCountState }
    val headerHtmlState = shopTopViewModel.headerContentLiveData.observeAsState()
    val headerHtml = remember { headerHtmlState }
    val promotionalBannerState = shopTopViewModel.slideBannersLiveData.observeAsState()
    val promotionalBanner = remember { promotionalBannerState }
    val promotionalInfoHtmlState = shopTopViewModel.shopPromoContentLiveData.observeAsState()
    val promotionalInfoHtml = remember { promotionalInfoHtmlState }
    val imageSectionState = shopTopViewModel.shopMainImageUrlLiveData.observeAsState()
    val imageSection = remember { imageSectionState }
    val descriptionHtmlState = shopTopViewModel.shopDescriptionLiveData.observeAsState()
    val descriptionHtml = remember { descriptionHtmlState }
    val featuredTitleState = shopTopViewModel.featuredProductTitleLiveData.observeAsState()
    val featuredTitle = remember { featuredTitleState }
    val featuredProductsState = shopTopViewModel.featuredProductListLiveData.observeAsState()
    val featuredProducts = remember { featuredProductsState }
    val newArrivalsState = shopTopViewModel.productListUiLiveData.observeAsState()
    val newArrivals = remember { newArrivalsState }
    // This title comes from resources, so unlike the featured title it is never null, and the
    // new-arrivals block waits only on its products.
    val newArrivalsTitle = stringResource(R.string.shop_top_new_arrivals)
    // true once the shop's categories are cached, so the category button has a list to open.
    val categoryLoadedState = shopTopViewModel.categoryLoadingLiveData.observeAsState()
    val categoryLoaded = remember { categoryLoadedState }
    // true when the shop has visible campaigns.
    val hasCampaignsState = shopTopViewModel.hasProductsLiveData.observeAsState()
    val hasCampaigns = remember { hasCampaignsState }
    val tabsState = shopTabViewModel.tabsLive.observeAsState()
    val tabs = remember { tabsState }

    // pullRefresh on the outer Box catches the overscroll from the LazyColumn inside it, so a pull
    // anywhere on the list triggers a refresh.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .withTestTag(testTag)
            .background(ColorPalette.Palette20)
            .pullRefresh(pullRefreshState)
    ) {
        val listState = rememberLazyListState()
        val impressedItems = remember { mutableStateMapOf<String, Boolean>() }
        DisposableEffect(Unit) {
            onDispose { impressedItems.clear() }
        }
        // Item order is tab bar, shop name, content sections, then products.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // Each show flag must be exactly true, so a button whose LiveData has no value yet
            // stays hidden. The chat button instead depends only on the tab list being non-null.
            item {
                // The chat button shows only for a shop with chat info.
                ProductActions(
                    showCategoryButton = categoryLoaded.value == true,
                    showCampaignButton = hasCampaigns.value == true,
                    showChatButton = tabs.value != null,
                    onAllProductClick = { shopTopViewModel.onAllProductClick(view) },
                    onCategoryClick = { shopTopViewModel.onCategoryClick(view) },
                    onCampaignClick = { shopTopViewModel.onCampaignClick(view) },
                    onChatClick = { shopTopViewModel.onHeaderClick(view) },
                    onShareClick = { shopTopViewModel.onShareClick(view) },
                    testTags = testTags?.tabs,
                )
            }
            // isOtherShop comes from the header's bookmark visibility, so the follow button
            // appears only when the header allows it. Before the header loads, the tile takes no
            // space.
            item {
                ShopNameTile(
                    shopHeader = shopHeader,
                    isOtherShop = shopHeader?.isBookmarkVisible == true,
                    reviewScore = reviewScore,
                    reviewCount = reviewCount,
                    isFollowing = isFollowing.value,
                    isFollowLoading = bookmarkUpdateLoading.value,
                    followerCount = followerCount.value,
                    testTags = testTags?.shopInfo,
                    onReviewClick = onReviewClick,
                    onShopInfoClick = onShopInfoClick,
                    onFollowClicked = onFollowClicked,
                )
            }
            // Each block gets its current value, and a null value drops only that block, not the
            // whole section.
            item {
                ShopTopContentSections(
                    headerHtml = headerHtml.value,
                    promotionalBanner = promotionalBanner.value,
                    promotionalInfoHtml = promotionalInfoHtml.value,
                    imageSection = imageSection.value,
                    descriptionHtml = descriptionHtml.value,
                    testTags = testTags?.contentSections,
                )
            }
            // This is not an item itself: the extension adds its header item and product rows
            // directly to this list, after the content sections.
            ShopTopProductSection(
                type = ShopAction.FEATURED_PRODUCTS,
                title = featuredTitle.value,
                products = featuredProducts.value,
                testTags = testTags?.featuredProducts,
                onSeeAllClick = onSeeAllClick,
                onProductCardClick = onProductCardClick,
            )
            // Same builder as the featured block, but with the new-arrivals type, which also
            // reaches onSeeAllClick so the handler can tell the two blocks apart.
            ShopTopProductSection(
                type = ShopAction.NEW_ARRIVALS,
                title = newArrivalsTitle,
                products = newArrivals.value,
                testTags = testTags?.newArrivals,
                onSeeAllClick = onSeeAllClick,
                onProductCardClick = onProductCardClick,
            )
        }
        // It is drawn after the LazyColumn in the Box, so it sits over the top of the list, and it
        // uses the same refreshing condition as the pull state.
        PullRefreshIndicator(
            refreshing = showRefreshIndicator,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

/**
 * One product block of the shop top: a header with the title and "see all", then the products in
 * rows of two. Nothing is added while the title or the products are missing.
 */
fun LazyListScope.ShopTopProductSection(
    type: ShopAction,
    title: String?,
    products: ShopTopViewModel.ItemStyle?,
    testTags: ShopTopProductSectionTestTags?,
    onSeeAllClick: (ShopAction, String) -> Unit,
    onProductCardClick: (CompositeProduct) -> Unit,
) {
    // products is null until the view model emits, and its list can still be empty after that. An
    // empty list counts as missing just as null does, so even the header is skipped.
    val productList = products?.productList
    if (title == null || productList.isNullOrEmpty()) return
    item {
        // The see-all flag comes from the item style. A tap reports the block type with its title,
        // for example FEATURED_PRODUCTS with the featured title.
        SectionHeaderWithAction(
            title = title,
            hasSeeAll = products.shouldShowAll,
            onSeeAllClick = { onSeeAllClick(type, title) },
            sectionTag = testTags?.section,
            titleTag = testTags?.titleLabel,
            buttonTag = testTags?.viewAllButton,
        )
    }
    // The list is wrapped in a new mutableStateOf on every call and passed to ProductRowList with
    // the type's enum name. The returned function is invoked with this scope, so the rows join the
    // same list right after the header item.
    ProductRowList(2, mutableStateOf(productList), onProductCardClick, type.name).invoke(this)
}

/**
 * The shop's logo, name, rating with its review count, follower count, follow button (only for
 * another merchant's shop) and shop info button. Nothing is drawn before the header has loaded.
 */
@Composable
fun ShopNameTile(
    shopHeader: ShopHeaderModel?,
    isOtherShop: Boolean,
    reviewScore: String?,
    reviewCount: Int?,
    isFollowing: Boolean?,
    isFollowLoading: Boolean?,
    followerCount: Int?,
    testTags: ShopNameTileTestTags?,
    onReviewClick: () -> Unit,
    onShopInfoClick: () -> Unit,
    onFollowClicked: (Boolean) -> Unit,
) {
    // Returning before the Row means the tile takes no height at all while the header is loading.
    if (shopHeader == null) return
    Row(
        modifier = Modifier.fillMaxWidth().background(ColorPalette.White).padding(16.dp).withTestTag(testTags?.section),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = shopHeader.logoImageUrl,
            contentDescription = null,
            modifier = Modifier.size(56.dp).withTestTag(testTags?.logoImage),
        )
        // weight(1f) gives the text column whatever width the logo and buttons leave, so a long
        // shop name wraps instead of pushing the buttons off the row.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            // A null name shows as empty text. Below it, the score string is parsed as a float, so
            // "4.35" gives 4.35 and null or non-numeric text gives 0, and the review label falls
            // back to a count of 0.
            Text(
                text = shopHeader.shopName.orEmpty(),
                modifier = Modifier.withTestTag(testTags?.nameLabel),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            // The whole rating row opens the review list.
            RatingWithLabel(
                modifier = Modifier.withTestTag(testTags?.ratingSection).clickable { onReviewClick() },
                rating = reviewScore?.toFloatOrNull() ?: 0f,
                labelModifier = Modifier.withTestTag(testTags?.reviewCountButton),
                label = stringResource(R.string.shop_header_reviews, reviewCount ?: 0),
                color = RakutenColor.butterscotchYellow,
            )
            // While the count is unknown, the follower line is left out rather than shown as 0.
            // Otherwise it reads as the subscribers string, a space and the number.
            if (followerCount != null) {
                Text(
                    text = stringResource(R.string.subscribers) + " " + followerCount,
                    modifier = Modifier.withTestTag(testTags?.subscriberCountLabel),
                    fontSize = 12.sp,
                )
            }
        }
        // A null isFollowing is treated as not following, so a tap asks for true. When following,
        // a tap asks for false and the label shows the bookmarked text; a null loading flag leaves
        // the button enabled.
        if (isOtherShop) {
            // Asks for the opposite of the current state; disabled while an update is running.
            TextButton(
                onClick = { onFollowClicked(isFollowing != true) },
                modifier = Modifier.withTestTag(testTags?.followButton),
                enabled = isFollowLoading != true,
            ) {
                Text(stringResource(if (isFollowing == true) R.string.shop_bookmarked else R.string.add_bookmark))
            }
        }
        // The shop info button is drawn for every loaded header, whether or not it is another
        // merchant's shop.
        TextButton(onClick = onShopInfoClick, modifier = Modifier.withTestTag(testTags?.infoButton)) {
            Text(stringResource(R.string.shop_info))
        }
    }
}

/**
 * The page-design blocks of the shop top in page order: header HTML, slideshow banner images,
 * promotional HTML, main image and description HTML. A block the page design lacks is left out.
 */
@Composable
fun ShopTopContentSections(
    headerHtml: HeaderContent?,
    promotionalBanner: List<SlideBanner?>?,
    promotionalInfoHtml: String?,
    imageSection: String?,
    descriptionHtml: String?,
    testTags: ShopTopContentSectionsTestTags?,
) {
    // All blocks share one white column, so the screen's grey background never shows between them.
    Column(modifier = Modifier.fillMaxWidth().background(ColorPalette.White)) {
        // The header block needs both the HeaderContent and its content string; if either is null,
        // the block is skipped.
        headerHtml?.content?.let { HtmlSection(it, testTags?.headerHtmlSection) }
        // Frames from every non-null banner are joined in banner order, skipping null frame lists.
        // For example, banners with 2 and 3 frames plus a null banner give 5 images stacked in one
        // column.
        val frames = promotionalBanner.orEmpty().filterNotNull().flatMap { it.frames.orEmpty() }
        // With no frames at all, the banner column and its test tag are left out entirely.
        if (frames.isNotEmpty()) {
            // A tapped frame opens its link through the app's activity launcher.
            val context = LocalContext.current
            // The click handler is rebuilt only when the context changes, not on every
            // recomposition.
            val onFrameClick = remember(context) { UrlClickHandler(context) }
            Column(modifier = Modifier.withTestTag(testTags?.promotionalBannerSection)) {
                // Every frame gets the same item tag. A frame without an image URL still gets an
                // AsyncImage with a null model, and tapping a frame without a link does nothing.
                frames.forEach { frame ->
                    AsyncImage(
                        model = frame.imageUrlMultiLang?.value,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().withTestTag(testTags?.promotionalBannerItem)
                            .clickable { frame.urlMultiLang?.value?.let(onFrameClick) },
                    )
                }
            }
        }
        // Only null skips these blocks, so an empty HTML or URL string still gets its own block.
        promotionalInfoHtml?.let { HtmlSection(it, testTags?.promotionalInfoHtmlSection) }
        imageSection?.let {
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().withTestTag(testTags?.imageSection),
            )
        }
        // The description comes last, after the main image.
        descriptionHtml?.let { HtmlSection(it, testTags?.descriptionHtmlSection) }
    }
}

/**
 * Shows a page-design HTML fragment in a WebView; the page is loaded again when the HTML changes.
 */
@Composable
private fun HtmlSection(html: String, testTag: String?) {
    // factory runs once per composition of this section, so each HTML block keeps its own WebView.
    // update loads the fragment into it as text/html in UTF-8 with no base URL.
    AndroidView(
        factory = { WebView(it) },
        modifier = Modifier.fillMaxWidth().withTestTag(testTag),
        update = { it.loadDataWithBaseURL(null, html, "text/html", "utf-8", null) },
    )
}
