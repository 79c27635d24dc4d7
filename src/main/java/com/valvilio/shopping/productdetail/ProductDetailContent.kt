/*
 * Builds the product detail screen in Compose from view model data: a bottom action bar, a
 * scrolling product page with pull-to-refresh, the refresh indicator drawn over it, and a
 * data-binding shop tab view hosted through AndroidView. LiveData values are read with
 * observeAsState, so each change recomposes the parts that read them, while flows are collected in
 * LaunchedEffect blocks that start once per composition. List rows come from builders such as
 * ShopTitleItem(...), which are invoked with the lazy item scope. The ad view, the scroll
 * direction and the snackbar type are held in remembered state inside productDetailContent.
 */
package com.valvilio.shopping.productdetail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.pullRefreshIndicatorTransform
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.shopping.Config
import com.valvilio.shopping.R
import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy
import com.valvilio.shopping.bookmark.ItemBookmarkViewModel
import app.subscription.ShopSubscriptionViewModel
import com.valvilio.shopping.cart.CartBadgeManager
import com.valvilio.shopping.common.CollectionExt
import com.valvilio.shopping.common.ProductAvailabilityUtil
import com.valvilio.shopping.common.googleAd.GoogleAdViewProvider
import com.valvilio.shopping.common.productlisting.adapter.ProductListingAdapter
import com.valvilio.shopping.common.productlisting.toSearchProduct
import com.valvilio.shopping.common.ui.CustomContentSnackBarHost
import com.valvilio.shopping.common.ui.product.RecommendationCardStructureFactory
import com.valvilio.shopping.common.ui.product.RecommendationMediatorFactory
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.common.ui.widget.SnackBarHelper
import com.valvilio.shopping.common.ui.widget.swiperefresh.AnimatedLoadingRing
import com.valvilio.shopping.compose.withWhiteBackground
import com.valvilio.shopping.databinding.ProductDetailContentBinding
import com.valvilio.shopping.databinding.ShopTabInProductDetailBinding
import com.valvilio.shopping.productdetail.ui.AddToCartButtonType
import com.valvilio.shopping.productdetail.ui.baseAddToCartButton
import com.valvilio.shopping.productdetail.ui.cartIcon
import com.valvilio.shopping.productdetail.ui.disabledCartButton
import com.valvilio.shopping.productdetail.ui.wishIcon
import com.valvilio.shopping.productdetail.variants.ProductImageSelectionViewModel
import app.bookmark.action2.CompositeProduct
import app.recommend.ProductDetailRecommendViewModel
import app.recommend.toSearchProduct

/**
 * Draws the bottom action bar: a divider, then a row with the cart badge icon, the wish icon and a
 * purchase area. For the five unavailable statuses the purchase area shows a single disabled
 * button with the view model's reason text. For any other status it shows two equally weighted
 * buttons, add to cart and buy now.
 */
@Suppress("UNUSED")
@Composable
fun productDetailBottomBar(
    modifier: Modifier,
    productDetailViewModel: ProductDetailViewModel,
    itemBookmarkViewModel: ItemBookmarkViewModel,
    onCartIconClicked: () -> Unit,
    onItemBookmarkIconClicked: () -> Unit,
    onAddToCartClicked: () -> Unit,
    onBuyNowClicked: () -> Unit
) {

    // The status is null until the LiveData emits. Null is not in the unavailable list, so the
    // enabled buttons are shown in that case.
    val productStatus = productDetailViewModel.productStatus.observeAsState()

    Column(modifier = modifier.withWhiteBackground()) {
        Divider(color = RakutenColor.brightGray)
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val cartCountState = CartBadgeManager.getCartCountString().observeAsState()
            // remember keeps the State object from the first composition. Reading it through `by`
            // still tracks each new cart count string.
            val cartCount by remember { cartCountState }

            cartIcon(cartCount, onCartIconClicked)

            val itemBookmarked = itemBookmarkViewModel.bookmarked.observeAsState()
            val shopBookmarked = itemBookmarkViewModel.bookmarkEnabled.observeAsState()
            // Both flags are compared with true, so a null value that has not yet been emitted
            // counts as not bookmarked.
            wishIcon(
                itemBookmarked.value == true, shopBookmarked.value == true,
                onItemBookmarkIconClicked
            )
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .height(72.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Any of these five statuses replaces the two purchase buttons with one disabled
                // button.
                if (productStatus.value in listOf(
                        ProductAvailabilityUtil.ProductStatus.SOLD_OUT,
                        ProductAvailabilityUtil.ProductStatus.NOT_FOR_SALE,
                        ProductAvailabilityUtil.ProductStatus.UPCOMING_WITHIN_DAYS,
                        ProductAvailabilityUtil.ProductStatus.NOT_SUPPORT_APP_CHECKOUT,
                        ProductAvailabilityUtil.ProductStatus.UPCOMING
                    )
                ) {
                    val messageReason =
                        productDetailViewModel.messageReason.observeAsState().value
                    // Until a reason is emitted, nothing is drawn in this area: neither the
                    // disabled button nor the enabled ones.
                    if (messageReason != null) {
                        disabledCartButton(messageReason)
                    }
                } else {
                    // weight(1f) on both buttons splits the row width evenly between add to cart
                    // and buy now.
                    baseAddToCartButton(
                        Modifier.fillMaxWidth().weight(1f),
                        onAddToCartClicked, AddToCartButtonType.ADD_TO_CART
                    )

                    baseAddToCartButton(
                        Modifier.fillMaxWidth().weight(1f),
                        onBuyNowClicked, AddToCartButtonType.BUT_NOW
                    )
                }
            }
        }
    }
}

/**
 * Builds the scrolling page inside a pull-to-refresh Box. The LazyColumn holds a sticky header,
 * shop title, breadcrumbs, an optional campaign image, the tag line or a divider, the name, an
 * optional rating, variant images, the bound detail view, recommendation rows, a loading row and
 * an ad. The refresh indicator and the snackbar host are drawn over the list. Pulling calls
 * onRefresh, scrollOffsetEvent drives listState, and snackBarType chooses what snackBarContent
 * draws.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@SuppressLint("AutoboxingStateCreation")
@Suppress("UNUSED")
@Composable
fun productDetailContent(
    modifier: Modifier,
    updateVisibility: (Int, List<CompositeProduct>, LayoutCoordinates?) -> Unit,
    productDetailViewModel: ProductDetailViewModel,
    shopBookmarkViewModel: ShopSubscriptionViewModel,
    recommendationViewModel: ProductDetailRecommendViewModel,
    productImageSelectionViewModel: ProductImageSelectionViewModel,
    binding: ProductDetailContentBinding,
    onShopBookmarkClicked: () -> Unit,
    onShopIconAndTextClick: () -> Unit,
    onRefresh: () -> Unit,
    snackBarContent: @Composable (snackBarType: SnackBarHelper.SnackBarType) -> Unit
) {

    val context = LocalContext.current
    val owner: LifecycleOwner = LocalLifecycleOwner.current
    val isRefreshing = productDetailViewModel.isRefreshing.observeAsState()
    // The pull state follows each isRefreshing value. Null counts as not refreshing, so the
    // indicator is treated as idle until the view model reports true.
    val swipeRefreshState =
        rememberPullRefreshState(
            isRefreshing.value == true,
            onRefresh
        )
    val snackBarHostState = remember { SnackbarHostState() }

    // Holds the ad view once it has been created. It stays null until the Box has a measured
    // width.
    val adView: MutableState<AdManagerAdView?> = remember { mutableStateOf(null) }

    val reviewListState: State<ReviewList?> = productDetailViewModel.reviewList.observeAsState()
    val reviewList by remember { reviewListState }


    Box(
        modifier = modifier
            .fillMaxWidth()
            .pullRefresh(swipeRefreshState)
            .onGloballyPositioned {
                val containerWidth = it.size.width
                if (adView.value == null) {
                    if (containerWidth > 0 && (CurrentBuildStrategy.strategy
                            .isRelease || Config.IS_SHOW_GOOGL_ADS)
                    ) {
                        // Writing this state triggers recomposition, which appends the ad row to
                        // the end of the list.
                        adView.value = GoogleAdViewProvider().createAdView(context, containerWidth)
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        val listState = rememberLazyListState()

        // The first visible index and offset as of the last recalculation, compared with the
        // current values to tell the scroll direction.
        val previousScrollIndex = remember { mutableIntStateOf(0) }
        val previousScrollOffset = remember { mutableIntStateOf(0) }


        // Returns true when the list moved toward its top or did not move, and false when it moved
        // down. For example, going from index 3 offset 40 to index 3 offset 10 gives true, while
        // going to index 4 gives false. Each recalculation also overwrites the stored previous
        // values, so every comparison is made against the last recalculation.
        val showTopLayout = remember {
            derivedStateOf {
                // Determine the direction of the scroll
                val newIndex = listState.firstVisibleItemIndex
                val newOffset = listState.firstVisibleItemScrollOffset

                // && binds tighter than ||, so the condition reads: a smaller index, or the same
                // index with an equal or smaller offset. Equal values count as upward, so at rest
                // the result is true.
                val result =
                    newIndex < previousScrollIndex.intValue || newIndex == previousScrollIndex.intValue && newOffset <= previousScrollOffset.intValue

                // Update previous scroll index and offset
                previousScrollOffset.intValue = newOffset
                previousScrollIndex.intValue = newIndex

                result
            }
        }

        // Keyed on Unit, so the collector starts once and is cancelled when this composable leaves
        // the composition. Each event is passed to ScrollToIndexCollector, which was built with
        // listState.
        LaunchedEffect(Unit) {
            productDetailViewModel.scrollOffsetEvent.collect(ScrollToIndexCollector(listState))
        }
        val recommendResult = recommendationViewModel.recommendResultsView
        val shouldShowRecommendationLoading = recommendationViewModel.loadingView.observeAsState()
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            stickyHeader {
                // The header builder receives the outer Box scope as well as the sticky header's
                // item scope it is invoked with.
                StickyHeaderContent(
                    this@Box, showTopLayout, context,
                    productDetailViewModel, owner
                )(this)
            }
            item {
                ShopTitleItem(
                    productDetailViewModel, shopBookmarkViewModel, onShopIconAndTextClick,
                    onShopBookmarkClicked
                )(this)
            }
            item(content = ComposableSingletonsProductDetailContentKt.sectionSpacer)
            // ShopBreadcrumbItems is given this list builder scope and the binding, and is passed
            // to safeLet together with the item result and the shop URL.
            CollectionExt.safeLet(
                productDetailViewModel.itemResult.value,
                productDetailViewModel.shopUrl,
                ShopBreadcrumbItems(context, this, binding, modifier)
            )
            val campaignTitleImage = productDetailViewModel.mkCampaignTitleImage
            // A null or empty title image string adds no row.
            if (campaignTitleImage != null && campaignTitleImage.isNotEmpty()) {
                item {
                    ShopCampaignImage(campaignTitleImage)(this)
                }
            }
            val tagLine =
                productDetailViewModel.itemResult.value?.tagLine
            // When the tag line is null or empty, a white-background divider row takes its slot.
            if (tagLine.isNullOrEmpty()) {
                item(content = ComposableSingletonsProductDetailContentKt.whiteBackgroundDivider)
            } else {
                item {
                    ShopTagLine(tagLine)(this)
                }
            }
            item {
                ShopProductName(productDetailViewModel)(this)
            }

            // Both review numbers fall back to 0 when they are absent or when conversion throws.
            // The rating row is added only when both values are positive, so a product with no
            // reviews gets no rating row.
            val scoreAverage = try {
                reviewList?.scoreAverage?.toDouble() ?: 0.0
            } catch (e: Exception) {
                0.0
            }
            val reviewCount = try {
                reviewList?.reviewCount?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            if (scoreAverage > 0.0 && reviewCount > 0) {
                item {
                    RatingBarItem(scoreAverage, reviewCount, productDetailViewModel, context)(this)
                }
            }
            item {
                ProductVariantImageItem(
                    productImageSelectionViewModel,
                    owner,
                    productDetailViewModel,
                    context
                )(this)
            }
            item {
                ProductDetailBindingItem(binding)(this)
            }
            // Recommendations are laid out two per row, and the title row is added only when there
            // is at least one. For example, five results give rows of 2, 2 and 1, with indices 0,
            // 1 and 2.
            val recommendations = recommendResult
            val loading = shouldShowRecommendationLoading
            if (recommendations.isNotEmpty()) {
                item(content = ComposableSingletonsProductDetailContentKt.recommendationTitle)
            }

            recommendations.chunked(2).forEachIndexed { index, list ->
                val products = list.map { it.toSearchProduct() }
                val structure = RecommendationCardStructureFactory.createCardStructures(
                    ProductListingAdapter.ScreenType.FIXED_AMOUNT_TILE,
                    context, products,
                    RecommendationMediatorFactory
                )
                // LazyColumn rejects duplicate keys, so the row index is combined with the first
                // item's id, apart by "-" so that ids of other lengths cannot give the same key.
                // chunked never yields an empty list, so first() does not throw here.
                val key = "${list.first().productInfo.itemId}-$index"
                item(key = key) {
                    RecommendationItemContent(
                        updateVisibility, index, list, structure,
                        recommendationViewModel
                    )(this)
                }

            }
            // The loading row follows the recommendations, and the ad, once created, is the last
            // row of the list.
            if (loading.value == true) {
                item(content = ComposableSingletonsProductDetailContentKt.loadingIndicator)
            }
            val ad = adView.value
            if (ad != null) {
                item {
                    AdViewItemContent(ad)(this)
                }
            }
        }

        // Placed after the LazyColumn in the Box, so it is drawn above the list, centred at the
        // top.
        rakutenSwipeRefreshIndicator(
            Modifier.align(Alignment.TopCenter),
            swipeRefreshState,
            isRefreshing.value == true
        )

        // Holds the type of the snackbar being shown. It is set just before showSnackbar, so the
        // content lambda reads the type that matches that call.
        val snackBarTypeState = remember {
            mutableStateOf<SnackBarHelper.SnackBarType?>(null)
        }

        CustomContentSnackBarHost(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            snackBarHostState = snackBarHostState,
            snackBarContent = {
                val value = snackBarTypeState.value
                if (value != null) {
                    snackBarContent(value)
                }
            },
        )

        LaunchedEffect(Unit) {
            productDetailViewModel.snackBarType.collect {
                snackBarTypeState.value = it
                // showSnackbar suspends until the snackbar is dismissed, so the next type from the
                // flow is not handled until then. The content lambda given above never reads the
                // empty message and draws from snackBarTypeState instead.
                snackBarHostState.showSnackbar(message = "")
            }
        }

        // Restarts on each change of isRefreshing. The image selection is reset when a refresh
        // begins, not when it ends.
        LaunchedEffect(isRefreshing.value) {
            if (isRefreshing.value == true) {
                productImageSelectionViewModel.resetProductImageSelection()
            }
        }
    }
}

/**
 * Draws the refresh indicator: a white circular surface that pullRefreshIndicatorTransform scales
 * and moves as the pull progresses. Inside it sits a 50dp loading ring, which animates while
 * isRefreshing is true, with a 30dp red cart icon centred on it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rakutenSwipeRefreshIndicator(
    modifier: Modifier,
    refreshState: PullRefreshState,
    isRefreshing: Boolean
) {
    Surface(
        modifier = modifier
            .wrapContentSize()
            .padding(1.dp)
            .pullRefreshIndicatorTransform(state = refreshState, scale = true),
        shape = CircleShape,
        color = Color.White,
        elevation = 8.dp
    ) {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            AnimatedLoadingRing(
                modifier = Modifier.size(50.dp),
                isAnimating = isRefreshing
            )
            Icon(
                painter = painterResource(R.drawable.ic_shopping_cart24px),
                contentDescription = "Refresh",
                modifier = Modifier.size(30.dp),
                tint = RakutenColor.primaryRed
            )
        }
    }
}

/**
 * Hosts the data-binding shop tab layout in Compose. The product detail view model is set as both
 * the binding's data and its callback, and the binding follows the given lifecycle owner.
 */
@Composable
internal fun shopTabs(
    context: Context,
    productDetailViewModel: ProductDetailViewModel,
    owner: LifecycleOwner,
) {
    val tabBinding = ShopTabInProductDetailBinding.inflate(LayoutInflater.from(context), null, false)
    AndroidView(
        factory = {
            tabBinding.root.parent?.let {
                val parent = it as? ViewGroup
                parent?.removeView(tabBinding.root)
            }
            tabBinding.viewModel = productDetailViewModel
            tabBinding.lifecycleOwner = owner
            tabBinding.callback = productDetailViewModel
            tabBinding.executePendingBindings()
            tabBinding.root
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    )
}
