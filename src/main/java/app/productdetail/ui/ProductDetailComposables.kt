/*
 * Builds the Compose parts of a product detail page: a bottom bar with cart, bookmark and purchase
 * controls, the scrolling page body, and a shop tabs block that hosts a data-binding layout. Each
 * composable reads view-model LiveData through observeAsState, so a new value recomposes only the
 * part that reads it. ProductDetailContent lays out a LazyColumn inside a pull-to-refresh Box and
 * adds each section only once its data exists. It also creates a banner ad on the first layout
 * that has a width, and shows snackbars collected from a view-model flow. ShopTabsSection is
 * called as one of the list's rows, while PurchaseActionsSection only calls back out through its
 * lambdas.
 */
package app.productdetail.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.valvilio.shopping.Config
import com.valvilio.shopping.R
import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy
import com.valvilio.shopping.common.googleAd.GoogleAdViewProvider
import com.valvilio.shopping.productdetail.AdViewItemContent
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import com.valvilio.shopping.productdetail.ProductVariantImageItem
import com.valvilio.shopping.productdetail.RatingBarItem
import com.valvilio.shopping.productdetail.ShopProductName
import com.valvilio.shopping.productdetail.ShopTitleItem
import com.valvilio.shopping.databinding.ProductDetailContentBinding
import app.databinding.ProductDetailShopTabsBinding
import app.subscription.BookmarkViewModel
import app.subscription.ShopSubscriptionViewModel
import com.valvilio.shopping.productdetail.variants.ProductImageSelectionViewModel
import app.cart.CartBadge
import app.shop.compose.noIndication
import extensions.rememberMeasuredHeight
import app.shop.compose.withTestTag
import app.payment.ui.NotificationBadge
import app.payment.ui.ErrorMessage
import app.payment.ui.PaymentButton
import com.valvilio.shopping.productdetail.ui.AddToCartButtonType
import app.payment.ui.ToggleSwitch
import app.recommend.ProductDetailRecommendViewModel
import app.bookmark.CardSettings
import app.bookmark.ProductCardBuilder
import app.bookmark.ProductCards
import com.valvilio.shopping.productdetail.ComposableSingletonsProductDetailContentKt
import com.valvilio.shopping.productdetail.SnackBarTypeCollector
import com.valvilio.shopping.productdetail.rakutenSwipeRefreshIndicator
import app.ui.SnackbarHost
import app.ui.style.ColorPalette
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.common.ui.widget.SnackBarHelper

/**
 * Bottom bar for buying. Cart badge and bookmark toggle come first, then either an unavailability
 * message or the add-to-cart and buy-now buttons, chosen from the product status; every tap is
 * handed to a caller-supplied lambda.
 */
@Composable
fun PurchaseActionsSection(modifier: Modifier, productDetailViewModel: ProductDetailViewModel, itemBookmarkViewModel: BookmarkViewModel,
                           onCartIconClicked: () -> Unit, onItemBookmarkIconClicked: () -> Unit, onAddToCartClicked: () -> Unit, onBuyNowClicked: () -> Unit) {
    // Null until the LiveData emits, and a null status falls to the else branch below, so the
    // purchase buttons show before any status is known.
    val productStatus by productDetailViewModel.productStatus.observeAsState()
    Column(
        modifier = withTestTag(modifier
            .noIndication(), "product_detail_purchase_actions_section")
    ) {
        Divider(color = RakutenColor.brightGray)
        Row(
            modifier = modifier.fillMaxWidth().padding(start = 16.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge count comes from the shared CartBadge LiveData rather than a view model,
            // so every screen that shows it reads the same count.
            val cartCountState = CartBadge.countLiveData.observeAsState()
            val cartCount by remember { cartCountState }
            NotificationBadge(cartCount, Modifier, "product_detail_cart_button", onCartIconClicked)
            val bookmarkStatus by itemBookmarkViewModel.isBookmarked.observeAsState()
            val bookmarkBtnEnabled by itemBookmarkViewModel.isEnabled.observeAsState()
            // Comparing with true turns a null (not yet emitted) value into false, so the toggle
            // starts unchecked and disabled until the view model emits true for each.
            ToggleSwitch(bookmarkStatus == true, Modifier.offset(x = (-1).dp), "product_detail_item_bookmark_button",
                bookmarkBtnEnabled == true,
                onItemBookmarkIconClicked)
            Row(
                modifier = modifier.fillMaxWidth().height(72.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Chooses by the enum's declaration position. Ordinals 2 to 6 show the reason
                // text, and anything else, null included, shows both buttons. For example, a
                // status at ordinal 4 gives the message, and one at ordinal 1 gives the buttons.
                when (productStatus?.ordinal) {
                    // sale statuses in which the item cannot be purchased
                    2, 3, 4, 5, 6 -> {
                        val messageReason by productDetailViewModel.messageReason.observeAsState()
                        // With no reason emitted yet, this branch draws nothing, so the row stays
                        // empty rather than showing buttons.
                        messageReason?.let {
                            ErrorMessage(it, "product_detail_purchase_disabled_label")
                        }
                    }
                    else -> {
                        // Both buttons take weight 1f, so they split the row's remaining width
                        // equally.
                        PaymentButton(Modifier.fillMaxWidth().weight(1f),
                            onAddToCartClicked,
                            AddToCartButtonType.ADD_TO_CART,
                            "product_detail_add_to_cart_button")
                        PaymentButton(Modifier.fillMaxWidth().weight(1f),
                            onBuyNowClicked, AddToCartButtonType.BUT_NOW, "product_detail_buy_now_button")
                    }
                }
            }
        }
    }
}

/**
 * The scrolling product page body. It adds list rows in a fixed order as their data arrives:
 * header items, rating, bound content view, shop tabs, recommendations, loading row and ad. It
 * also handles pull to refresh, jump-to-top events and snackbars.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductDetailContent(modifier: Modifier,
                         updateVisibility: @Composable (Modifier) -> Unit,
                         setDisposed: (Int) -> Unit,
                         productDetailViewModel: ProductDetailViewModel,
                         shopBookmarkViewModel: ShopSubscriptionViewModel,
                         recommendationViewModel: ProductDetailRecommendViewModel,
                         productImageSelectionViewModel: ProductImageSelectionViewModel,
                         binding: ProductDetailContentBinding,
                         onShopBookmarkClicked: () -> Unit,
                         onShopIconAndTextClick: () -> Unit,
                         onRefresh: () -> Unit,
                         onProductCardClick: (index: Int) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val refreshState by productDetailViewModel.isRefreshing.observeAsState()
    // A null refresh flag counts as not refreshing; a pull past the threshold calls onRefresh, and
    // the spinner follows isRefreshing from then on.
    val pullRefreshState = rememberPullRefreshState(refreshState == true, onRefresh)
    val snackbarHostState = remember { SnackbarHostState() }
    val pageHeightDp = remember { mutableStateOf<Float?>(null) }
    // Stays null until the page has a width, so the ad row is left out of the list until then.
    val adView = remember { mutableStateOf<AdManagerAdView?>(null) }
    // The State object itself is kept, and its value is read inside the LazyColumn builder, so the
    // list rebuilds when the item result arrives.
    val productDetailState = productDetailViewModel.itemResult.observeAsState()
    val productDetail = remember { productDetailState }
    val reviewList by productDetailViewModel.reviewList.observeAsState()
    val (measuredHeightState, measuredHeightModifier) = rememberMeasuredHeight()
    val measuredHeight = measuredHeightState.value

    Box(
        modifier = modifier
            .fillMaxWidth()
            .pullRefresh(pullRefreshState)
            .then(measuredHeightModifier)
            .onGloballyPositioned { coordinates ->
                // page height converted from pixels to dp
                pageHeightDp.value = coordinates.size.height / context.resources.displayMetrics.density
                // The banner is created once, on the first layout with a width, in release builds
                // or with the debug ad switch on.
                if (adView.value == null && coordinates.size.width > 0 &&
                    (CurrentBuildStrategy.strategy.isRelease || Config.IS_SHOW_GOOGL_ADS)) {
                    // The width is passed in pixels, as measured. Because adView is then non-null,
                    // later layouts never create a second banner.
                    adView.value = GoogleAdViewProvider().createAdView(context, coordinates.size.width)
                }
            }
    ) {
        val listState = rememberLazyListState()
        val previousIndex = remember { mutableIntStateOf(0) }
        val previousScrollOffset = remember { mutableIntStateOf(0) }
        // True when the list moved toward the top since the last read. A lower first index wins,
        // and with the same index the offset decides, with ties counting as up. For example, index
        // 3 to 2 gives true, and index 2 with offset 40 to 10 also gives true. Each read stores
        // the current position, so the next comparison is against this one.
        val isScrollingUp = remember {
            derivedStateOf {
                if (previousIndex.intValue != listState.firstVisibleItemIndex) {
                    previousIndex.intValue > listState.firstVisibleItemIndex
                } else {
                    previousScrollOffset.intValue >= listState.firstVisibleItemScrollOffset
                }.also {
                    previousIndex.intValue = listState.firstVisibleItemIndex
                    previousScrollOffset.intValue = listState.firstVisibleItemScrollOffset
                }
            }
        }
        // Keyed on Unit, so one collector lives as long as this composition; each event jumps to
        // the first row without animation, whatever the event carries.
        LaunchedEffect(Unit) {
            productDetailViewModel.scrollOffsetEvent.collect {
                listState.scrollToItem(0)
            }
        }
        val recommendationState = recommendationViewModel.loadingView.observeAsState()
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // Once the item has arrived: the shop's title bar, the product's name, then its images (set with it;
            // the pager reads the first image as it shows).
            if (productDetail.value != null) {
                item {
                    ShopTitleItem(productDetailViewModel, shopBookmarkViewModel, onShopIconAndTextClick, onShopBookmarkClicked)(this)
                }
                item { ShopProductName(productDetailViewModel)(this) }
                // Keying the image row on the item id drops its remembered state when a different
                // product loads.
                item(key = productDetail.value?.itemId) {
                    ProductVariantImageItem(productImageSelectionViewModel, lifecycleOwner, productDetailViewModel, context)(this)
                }
            }
            // The rating and review count, which open the product's reviews, once it has a rated review.
            val scoreAverage = reviewList?.scoreAverage?.toDoubleOrNull() ?: 0.0
            val reviewCount = reviewList?.reviewCount?.toIntOrNull() ?: 0
            // Both must parse and be positive. For example, "4.5" and "12" show the row, while
            // "abc" becomes 0.0 and a missing review list becomes 0, and either one hides it.
            if (scoreAverage > 0.0 && reviewCount > 0) {
                item { RatingBarItem(scoreAverage, reviewCount, productDetailViewModel, context)(this) }
            }
            item {
                // The factory returns the existing binding root, so the view is created outside
                // Compose and reused, detached from any earlier parent first.
                AndroidView(factory = { binding.root.also { (it.parent as? ViewGroup)?.removeView(it) } }, modifier = withTestTag(Modifier.fillMaxWidth(), "product_detail_content_section"))
            }
            item {
                // The tabs are a separate data-binding layout hosted as its own row, bound to the
                // same view model and lifecycle owner.
                ShopTabsSection(context, productDetailViewModel, lifecycleOwner)
            }
            // The recommended items under their header, two a row; a tap passes the item's index in
            // the list on. Then the loading row while a page loads.
            val recommendations = recommendationViewModel.recommendResultsView
            if (recommendations.isNotEmpty()) {
                item { RecommendationSectionItem() }
            }
            // Pairs the results into rows. For example, five results give chunks at index 0, 1 and
            // 2, the last holding one card. Tapping the second card of chunk 1 reports 1*2+1 = 3,
            // its position in the flat list. The key joins the first item's id with the chunk
            // index, so it stays unique if an id repeats.
            recommendations.chunked(2).forEachIndexed { index, list ->
                item(key = "${list.first().productInfo.itemId}-$index") {
                    val cards = ProductCardBuilder.buildProductRows(list.map { it.productInfo }, CardSettings(false))
                    ProductCards(ColorPalette.White, { _, _, _ -> }, {}, index, cards.map { it.first() }, cards,
                        onProductCardClick = { onProductCardClick(index * 2 + it) }, columns = 2)
                }
            }
            // Only an emitted true adds the loading row; null or false leaves it out.
            if (recommendationState.value == true) {
                item(content = ComposableSingletonsProductDetailContentKt.loadingIndicator)
            }
            // The ad row ends the list, once the banner exists.
            adView.value?.let { ad -> item { AdViewItemContent(ad)(this) } }
        }
        // Drawn after the list inside the Box, so the indicator sits over the list's top edge
        // instead of pushing it down.
        rakutenSwipeRefreshIndicator(Modifier.align(Alignment.TopCenter), pullRefreshState, refreshState == true)

        // Written by the collector below and read by the host content, so the text shown comes
        // from the latest emitted type.
        val snackbarMessage = remember { mutableStateOf<SnackBarHelper.SnackBarType?>(null) }
        SnackbarHost(
            Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.BottomCenter),
            snackbarHostState
        ) {
            snackbarMessage.value?.let { type ->
                Row {
                    // A type with no message text still shows the row with an empty text.
                    Text(type.messageText ?: "")
                    // the message's action, e.g. the wish list after a bookmark
                    type.labelText?.let { label -> Text(label, Modifier.clickable { type.onClickAction?.invoke() }) }
                }
            }
        }
        LaunchedEffect(Unit) {
            // The collector gets both the message state and the host state. It is keyed on Unit
            // like the scroll collector, so it runs once for the composition's life.
            productDetailViewModel.snackBarType.collect(SnackBarTypeCollector(snackbarMessage, snackbarHostState))
        }
        // Keyed on the refresh flag, so this runs again on each change. The image selection reset
        // happens only when a refresh starts, not when it ends.
        LaunchedEffect(refreshState) {
            if (refreshState == true) {
                productImageSelectionViewModel.resetProductImageSelection()
            }
        }
    }
}

/**
 * Hosts the shop tabs layout through data binding. Inflating with a null parent and attach set to
 * false leaves the root without a parent, ready for AndroidView to add.
 */
@Composable
fun ShopTabsSection(context: Context, productDetailViewModel: ProductDetailViewModel, lifecycleOwner: LifecycleOwner) {
    val inflater = LayoutInflater.from(context)
    val productDetailShopTabsBinding = DataBindingUtil.inflate<ProductDetailShopTabsBinding>(
        inflater,
        R.layout.product_detail_shop_tabs,
        null, false
    )

    Surface {
        AndroidView(modifier = withTestTag(Modifier
            .fillMaxWidth(), "product_detail_shop_tabs_section")
            .background(Color.White, RectangleShape), factory = {
            productDetailShopTabsBinding.lifecycleOwner = lifecycleOwner
            // The setters, not the binding's fields: they schedule the rebind that observes the view model.
            productDetailShopTabsBinding.setViewModel(productDetailViewModel)
            productDetailShopTabsBinding.setListener(productDetailViewModel)
            productDetailShopTabsBinding.root
        })
    }
}
