/*
 * Lays out a product title at the start of a padded, full-width row and, only when the review
 * score is positive, a rating with its review count at the end.
 */
package app.bookmark

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.product.model.ProductCardInfo
import app.ui.style.ColorPalette
import shop.top.RatingWithLabel

/**
 * 商品名稱
 * 商品評分資訊
 * */
@Composable
fun StatusLabelComposable(
    title: String, subtitle: String, productData: ProductCardInfo, modifier: Modifier = Modifier
) {
    // SpaceBetween pushes the rating to the far end, so when there is no rating the title sits
    // alone at the start.
    Row(
        modifier = modifier.fillMaxWidth().padding(start = 8.dp, top = 2.dp, end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //商品名稱
        ProductComposables.ProductTitle(title = title, tag = subtitle)
        //商品评分
        productData.reviewScore.let {
            // A score of 0 or less hides the rating and its review count entirely.
            if (it > 0f) {
                RatingWithLabel(
                    rating = it,
                    labelModifier = Modifier.height(12.dp),
                    label = productData.reviewCount,
                    color = ColorPalette.Palette24
                )
            }
        }
    }
}
