package app.ranking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bookmark.ItemOption
import app.bookmark.NoticeRowContent
import app.bookmark.PriceAnnotatedComposable
import app.bookmark.ProductCardUnitModel
import app.bookmark.ProductImage
import app.bookmark.ProductText
import app.bookmark.StatusLabelComposable
import app.bookmark.UnitListView
import app.bookmark.action2.CompositeProduct
import app.bookmark.createProductItem
import app.product.model.ProductCardInfo
import app.search3.CampaignInfo
import app.ui.style.ColorPalette

/**
 * Item content of the ranking list: builds the card units of the product at an index
 * and shows them as one clickable card.
 */
class RankingItemsContent(
    private val products: List<CompositeProduct>,
    private val onProductClick: (ProductCardInfo) -> Unit,
    private val onMoreClick: (CompositeProduct) -> Unit
) {

    /**
     * Runs once for each list index; the index must be below products.size, since products[index]
     * has no bounds check.
     */
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val product = products[index]
        val firstProduct = product.productInfo

        val allUnits = remember(product, onProductClick) {
            // Holds only the product's own info, so the mapping below always yields exactly one
            // unit list.
            val displayProducts = listOf(firstProduct)
            // productIndex is one-based, so the item at list index 0 is shown as position 1.
            val itemOption = ItemOption(
                productIndex = index + 1,
                label = firstProduct.productName,
                onProductClick = onProductClick
            )

            // Unit ids are the position inside the product chunk, not the list index.
            displayProducts.mapIndexed { chunkIndex, productInfo ->
                val productCampaigns = productInfo.productCampaigns
                var discountText: String? = null
                val pointRate = productInfo.pointRate
                // A rate of 1 or less gives no badge; a rate of 3 gives the text "3X".
                if (pointRate > 1) {
                    discountText = "${pointRate}X"
                }

                // Counts as true only when a FREE_SHIPPING campaign is present; a null campaign
                // holder or list counts as false.
                val hasFreeShipping = productCampaigns?.campaignList?.any { it.type == CampaignInfo.Type.FREE_SHIPPING } == true

                val unit = ProductCardUnitModel(chunkIndex.toString(), "ranking_product_image", (4).toInt()).apply {
                    setContent {
                        ProductImage(productInfo, hasFreeShipping, itemOption.position)
                    }
                }
                val unit2 = createProductItem(
                    index = chunkIndex,
                    compositeProduct = productInfo,
                    bookmarkCount = null,
                    isAdmin = productInfo.isSearchAd,
                    callback = null,
                )
                // The subtitle unit is left out when the label is null.
                val unit3 = itemOption.label?.let {
                    ProductCardUnitModel(chunkIndex.toString(), "ranking_product_subtitle", (4).toInt()).apply {
                        setContent { ProductText(it) }
                    }
                }
                val unit4 = ProductCardUnitModel(chunkIndex.toString(), "product_price", (4).toInt()).apply {
                    setContent { PriceAnnotatedComposable(productInfo.priceRangeText) }
                }
                val unit5 = ProductCardUnitModel(chunkIndex.toString(), "ranking_review", (4).toInt()).apply {
                    setContent {
                        StatusLabelComposable(
                            discountRateText = discountText,
                            pointRewardText = productInfo.pointRewardRangeText,
                            compositeProduct = productInfo
                        )
                    }
                }
                // The shop-name unit appears only when the option is enabled; otherwise null is
                // dropped by listOfNotNull.
                val unit6 = if (itemOption.enabled) {
                    ProductCardUnitModel(chunkIndex.toString(), "product_shop_name", (4).toInt()).apply {
                        setContent { NoticeRowContent(itemOption.callback, productInfo) }
                    }
                } else {
                    null
                }
                // Null units are dropped, so the card has four to six units in this order.
                listOfNotNull(unit, unit2, unit3, unit4, unit5, unit6)
            }
        }

        if (allUnits.isNotEmpty()) {
            // Kept across recompositions so clickable gets the same lambda while product and
            // callback stay the same.
            val onClick = remember(onMoreClick, product) { { onMoreClick(product) } }
            UnitListView.UnitsContent(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .clickable(onClick = onClick),
                backgroundColor = ColorPalette.White,
                units = allUnits.first()
            )
        }
    }
}
