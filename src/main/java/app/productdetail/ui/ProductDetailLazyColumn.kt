/*
 * Fills a lazy list with the product detail screen in a fixed order: sticky shop tabs header,
 * summary, divider, breadcrumb, info text, other-price row or spacer, product info, review
 * summary, shop details, payment and shipping, recommendations, loading row and message banner.
 * Optional items are added only when their data from the view model or the passed-in states is
 * present at the moment invoke runs. Recommendations are split into keyed rows of chunkSize
 * products, each drawn by a RecommendationItemContent.
 */
package app.productdetail.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import action.ProductCardAction
import api.ApiConfig
import app.subscription.ShopSubscriptionViewModel
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import app.databinding.ProductDetailBinding
import layout.ItemBounds
import notice.ViewHolder
import app.bookmark.CardSettings
import app.bookmark.ProductCardBuilder
import app.bookmark.ProductCardTestTags
import app.bookmark.action2.CompositeProduct

/**
 * Builds the content of the product detail list.
 */
class ProductDetailLazyColumn(
    private val productDetail: ProductDetailViewModel,
    private val productItems: List<CompositeProduct>,
    private val chunkSize: Int,
    private val loadingState: MutableState<Boolean?>,
    private val stateFlow: State<Boolean?>,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val shopSubscriptionViewModel: ShopSubscriptionViewModel,
    private val onRetry: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val binding: ProductDetailBinding,
    private val modifier: Modifier,
    private val reviewListState: State<ReviewList?>,
    private val actions: ApiConfig,
    private val itemContent: (Int, List<CompositeProduct>, ItemBounds) -> Unit,
    private val onItemClick: (Int) -> Unit,
    private val onVariantSelected: (CompositeProduct) -> Unit,
    private val messageState: MutableState<ViewHolder?>
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(contentScope: LazyListScope) {
        // The sticky header keeps the shop tabs pinned at the top while the items below scroll.
        contentScope.stickyHeader {
            ShopTabsHeader(stateFlow, context, productDetail, lifecycleOwner)
        }

        contentScope.item {
            ProductSummarySection(productDetail, shopSubscriptionViewModel, onRetry, onSecondaryAction)
        }
        contentScope.item {
            ProductDetailItems.topDividerItem()
        }

        // The breadcrumb needs both the shop item and the shop URL
        val shopItem = productDetail.shopItem.value
        val shopUrl = productDetail.shopUrl
        val shopItemsBuilder = ShopItemsBuilder(context, contentScope, binding, modifier)
        // When either value is null, ShopItemsBuilder is not called, so the breadcrumb and the
        // divider below it are both left out.
        if (shopItem != null && shopUrl != null) {
            shopItemsBuilder(shopItem, shopUrl)
        }

        val infoText = productDetail.infoText
        if (!infoText.isNullOrEmpty()) {
            contentScope.item {
                InfoTextSection(infoText)
            }
        }

        // Reads shopItem again instead of reusing the check above, so this row does not depend on
        // shopUrl being set.
        val otherMinPrice = productDetail.shopItem.value?.otherMinPrice
        if (!otherMinPrice.isNullOrEmpty()) {
            contentScope.item {
                OtherMinPriceSection(otherMinPrice)
            }
        } else {
            contentScope.item {
                ProductDetailItems.spacerItem()
            }
        }

        contentScope.item {
            ProductInfoSection(productDetail)
        }

        // A null score, or one whose conversion throws, becomes 0f, which hides the review summary
        // below.
        val averageReviewScore = try {
            val scoreAverage = reviewListState.value?.scoreAverage
            if (scoreAverage != null) {
                try {
                    scoreAverage.toFloat()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    0f
                }
            } else {
                0f
            }
        } catch (e: Exception) {
            0f
        }
        // The review count follows the same rule: null or a failed conversion gives 0.
        val totalReviews = try {
            val reviewCount = reviewListState.value?.reviewCount
            if (reviewCount != null) {
                try {
                    reviewCount.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    0
                }
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }

        // Both values must be positive; a score of 4.2 with 0 reviews, or a score of 0 with 3
        // reviews, shows no summary.
        if (averageReviewScore > 0 && totalReviews > 0) {
            contentScope.item {
                ReviewSummarySection(productDetail, context, averageReviewScore, totalReviews)
            }
        }

        contentScope.item {
            ShopDetailsSection(actions, lifecycleOwner, productDetail, context)
        }

        contentScope.item {
            PaymentShippingSection(binding)
        }

        // The recommendation header appears only when there is at least one product to list under
        // it.
        if (productItems.isNotEmpty()) {
            contentScope.item {
                ProductDetailItems.recommendationSectionItem()
            }
        }

        // chunked needs a positive chunkSize and may leave a shorter last row; for example, 7
        // products with chunkSize 3 give rows of 3, 3 and 1 at indices 0, 1 and 2.
        productItems.chunked(chunkSize).forEachIndexed { index, items ->
            val itemsList = ArrayList(items.map { it.compositeProduct })
            val cardSettings = CardSettings(
                showFavoriteButton = true,
                onVariantsClick = ProductCardAction(context, 1),
                animateGraphics = false,
                image = null
            )
            // Card rows are built from the unwrapped products of this chunk only.
            val rows = ProductCardBuilder.buildProductRows(
                products = itemsList,
                cardSettings = cardSettings,
                testTags = ProductCardTestTags.Factory.createDefault(60, "product_detail_recommendation_list_item")
            )
            // The key joins the row index, the first SKU and the last SKU with "-", for example
            // "0" + "A1" + "B7" gives "0-A1-B7". It must stay unique across rows, or the lazy list
            // throws on duplicate keys.
            val key = "$index-${items.first().compositeProduct.sku}-${items.last().compositeProduct.sku}"
            contentScope.item(key = key) {
                RecommendationItemContent(
                    itemContent, onItemClick, index, items, itemsList = rows,
                    onItemSelected = onVariantSelected, chunkSize = chunkSize
                )(this, currentComposer, 0)
            }
        }

        // Only true shows the loading row; false and null both hide it.
        if (loadingState.value == true) {
            contentScope.item {
                ProductDetailItems.loadingItem()
            }
        }

        // The banner is the last item and is added only while a message is set.
        messageState.value?.let { state ->
            contentScope.item {
                MessageBanner(state)
            }
        }
    }
}
