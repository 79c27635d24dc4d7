/*
 * Assembles the shop top page into a LazyListScope. It adds a pinned header and an info item, then
 * optional header content, banner frames, title, banner image and description. After those come a
 * featured section, rendered through SectionItemsRenderer, and a recommended section. Most inputs
 * are State holders read during invocation, so the items reflect their values at build time. A
 * spacer separates the two item sections only when both have items.
 */
package shop.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.productdetail.ui.toUriBuilder
import app.tracking.AnalyticsTracker
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.Frame
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.SlideBanner
import com.valvilio.rakutenapi.model.shop.widget.HeaderContent
import shop.effect.EffectHandle
import shop.item.Item
import shop.model.ShopHeaderModel
import shop.top.ShopTopViewModel
import shop.top.ShopTopViewModel.ItemStyle
import webview.urlloading.ActionHandler
import java.util.Locale

/**
 * Most of these parameters are State objects rather than plain values, so each invocation reads
 * their current values.
 */
internal class ShopPageBuilder(
    private val topBannerState: State<Boolean?>,
    private val isTablet: Boolean,
    private val pageModel: ShopTopViewModel,
    private val context: Context,
    private val navigator: ShopTopContentTestTags,
    private val headerTitleState: State<HeaderInfoModel?>,
    private val toolbarState: State<ShopToolbarModel?>,
    private val pageInfo: ShopHeaderModel?,
    private val onRetry: () -> Unit,
    private val onRefresh: () -> Unit,
    private val frameState: State<List<Frame>?>,
    private val couponState: State<List<CouponPush>?>,
    private val rankingState: State<List<Ranking>?>,
    private val onItemClick: (Item) -> Unit,
    private val headerContentState: State<HeaderContent?>,
    private val actionHandler: ActionHandler,
    private val effectHandle: EffectHandle,
    private val bannerListState: State<List<SlideBanner>?>,
    private val titleState: State<String?>,
    private val subtitleState: State<String?>,
    private val descriptionState: State<String?>,
    private val footerTextState: State<String?>,
    private val modelState: State<ItemStyle?>,
    private val pageTitle: String,
    private val columnCount: Int,
    private val onSectionClick: (Item, View) -> Unit,
    private val itemContent: (Item) -> Unit,
    private val recommendState: State<ItemStyle?>,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // Stays pinned at the top while the list scrolls. This is why invoke needs the
        // ExperimentalFoundationApi opt-in.
        scope.stickyHeader {
            StickyHeaderContent(
                topBannerState = topBannerState,
                isTablet = isTablet,
                pageModel = pageModel,
                context = context,
                navigator = navigator,
                headerTitleState = headerTitleState,
                toolbarState = toolbarState,
            )
        }

        scope.item {
            // let is called without ?., so this item is always added and may receive a null
            // pageInfo.
            pageInfo.let { pageInfoData ->
                ShopChatItemContent(
                    pageInfo = pageInfoData,
                    navigator = navigator,
                    onRetry = onRetry,
                    onRefresh = onRefresh,
                    frameState = frameState,
                    couponState = couponState,
                    rankingState = rankingState,
                    onItemClick = onItemClick,
                )
            }
        }

        // deviceType is uppercased with Locale.US, so "mobile" matches, and casing does not depend
        // on the device locale. TextUtils.equals treats a null deviceType as unequal, which sends
        // it to the HeaderContentItem branch.
        headerContentState.value?.let { headerContent: HeaderContent ->
            if (TextUtils.equals(
                    headerContent.deviceType?.uppercase(Locale.US),
                    "MOBILE"
                )
            ) {
                // In the MOBILE case the content string is used as an image URL.
                val uri = headerContent.content.toUriBuilder().build()
                scope.item {
                    ImageItemContent(navigator, uri)
                }
            } else {
                scope.item {
                    HeaderContentItem(
                        headerContent = headerContent,
                        actionHandler = actionHandler,
                        effectHandle = effectHandle,
                        navigator = navigator
                    )
                }
            }
        }

        // Only the first banner's frames are used. Nothing is added when the banner list is null
        // or empty, or when that banner has no frames.
        bannerListState.value?.firstOrNull()?.frames?.takeIf { it.isNotEmpty() }?.let { frames: List<Frame> ->
            scope.item { FrameListItem(frames, context, navigator) }
        }

        // Unlike the subtitle and description below, an empty title is filtered out.
        titleState.value?.takeIf { it.isNotEmpty() }?.let { title: String ->
            scope.item {
                ShopTopItemContent(
                    title = title,
                    actionHandler = actionHandler,
                    effectHandle = effectHandle,
                    navigator = navigator
                )
            }
        }

        // The subtitle string is passed as the banner image. An empty string still adds an item.
        subtitleState.value?.let { image ->
            scope.item {
                BannerImageItem(
                    navigator = navigator,
                    image = image
                )
            }
        }

        descriptionState.value?.let { text ->
            scope.item {
                ShopTopItem(
                    text = text,
                    actionHandler = actionHandler,
                    effectHandle = effectHandle,
                    navigator = navigator
                )
            }
        }

        // Each value is read once here, so the null check and the rendering see the same values.
        val title = footerTextState.value
        val model = modelState.value
        // Created on every invocation, even when the section is not rendered.
        val sectionItemsRenderer = SectionItemsRenderer(
            sectionKey = pageTitle,
            lazyListScope = scope,
            itemsPerRow = columnCount,
            onItemTap = onSectionClick,
            navigator = navigator,
            itemRenderer = itemContent,
        )

        // The section is only rendered when both its title and its model are present
        if (title != null && model != null) {
            sectionItemsRenderer(title, model)
        }

        // modelItems is read separately from title. When the model has items but the title is
        // null, the featured section is skipped, but the spacer below can still be added.
        val modelItems = modelState.value?.items

        // For example, 3 featured items and 0 recommended items add no spacer, and 3 and 2 add
        // one.
        if (!modelItems.isNullOrEmpty() && !recommendState.value?.items.isNullOrEmpty()) {
            scope.item(content = SpacerItemHolder.spacerItem)
        }

        // Builds its rows the same way SectionItemsRenderer does, but with SectionHeaderItem as
        // the header. Analytics use the same pageTitle key as the featured section.
        recommendState.value?.let { data: ItemStyle ->
            val tag: String = pageTitle
            val products = data.items
            // An empty recommendation list adds no header, no rows and no analytics event.
            if (products.isNotEmpty()) {
                AnalyticsTracker.logShopItemList(tag, products)

                scope.item {
                    SectionHeaderItem(
                        data,
                        onSectionClick,
                        navigator
                    )
                }
                // Rows are keyed from the first item's key, the row index and the last item's key,
                // as in SectionItemsRenderer.
                products.chunked(columnCount).forEachIndexed { index, items ->
                    val keyString = "${(items.first() as Item).key()}-$index-${(items.last() as Item).key()}"
                    scope.item(key = keyString) { ProductListItem(items as List<Item?>, navigator, index, itemContent, columnCount) }
                }
            }
        }
    }
}
