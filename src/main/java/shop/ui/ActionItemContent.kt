package shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.style.ColorPalette
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.theme.RakutenColor
import shop.model.ShopHeaderModel
import shop.top.RatingWithLabel

/**
 * List item for the review score header: the shop's rating with its review count, drawn as the shop
 * top's name tile draws it; the whole row opens the review list.
 */
class ActionItemContent(
    private val shopHeader: ShopHeaderModel?,
    private val reviewCount: Int?,
    private val reviewScore: String?,
    private val onReviewClick: () -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        RatingWithLabel(
            modifier = Modifier.fillMaxWidth().background(ColorPalette.White).padding(16.dp)
                .clickable { onReviewClick() },
            rating = reviewScore?.toFloatOrNull() ?: 0f,
            labelModifier = Modifier,
            label = stringResource(R.string.shop_header_reviews, reviewCount ?: 0),
            color = RakutenColor.butterscotchYellow,
        )
    }
}
