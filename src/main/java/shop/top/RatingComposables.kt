/*
 * Compose rows that draw a five-star rating, alone, with a text label, or with a formatted rating
 * value and review count. RatingWithLabel and ReviewCountLabels both put RatingStars at the start
 * of a Row and add Text beside it.
 */
package shop.top

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R
import app.shop.compose.withTestTag
import com.valvilio.shopping.common.ui.theme.RakutenColor

@Composable
fun RatingStars(
    modifier: Modifier = Modifier,
    rating: Float,
    color: Color
) {
    // Five stars, each full, half or empty depending on the rating
    val drawableIds = (0 until 5).map { i ->
        val diff = rating - i
        // Each star takes whatever is left of the rating after its index. For rating 3.6 the diffs
        // are 3.6, 2.6, 1.6, 0.6 and -0.4, giving three full, one half and one empty star; any
        // rating of 4.75 or more gives five full stars, and any below 0.25 gives five empty.
        when {
            diff >= 0.75 -> R.drawable.star_full
            diff >= 0.25 -> R.drawable.star_half
            else -> R.drawable.star_empty
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start
    ) {
        drawableIds.forEach { resId ->
            Icon(
                painter = painterResource(resId),
                contentDescription = null,
                tint = color
            )
        }
    }
}

@Composable
fun RatingWithLabel(
    modifier: Modifier = Modifier,
    rating: Float,
    labelModifier: Modifier,
    label: String,
    color: Color
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // labelModifier is applied to the stars, not to the label text.
        RatingStars(modifier = labelModifier, rating = rating, color = color)
        Text(
            text = label,
            modifier = Modifier.padding(PaddingValues(start = 4.dp)),
            color = colorResource(R.color.rating_label_text),
            fontSize = 12.sp
        )
    }
}

@Composable
fun ReviewCountLabels(
    modifier: Modifier,
    rating: Float,
    reviewCount: Int,
    purchaseCountLabel: String,
    reviewCountColor: Color = RakutenColor.butterscotchYellow
) {
    Row(modifier = modifier) {
        RatingStars(rating = rating, color = reviewCountColor)

        // The rating is formatted into a string resource, so the resource must hold a format
        // specifier that accepts a Float.
        Text(
            text = String.format(
                stringResource(R.string.shop_item_review_rating),
                rating
            ),
            modifier = Modifier.padding(start = 4.dp),
            color = RakutenColor.darkGray,
            fontSize = 12.sp
        )

        // purchaseCountLabel is never shown; it only becomes the test tag of the review count
        // text.
        Text(
            text = String.format(
                stringResource(R.string.shop_item_review_reviews),
                reviewCount
            ),
            modifier = Modifier.padding(start = 4.dp).withTestTag(purchaseCountLabel),
            color = RakutenColor.mediumTealBlue,
            fontSize = 12.sp
        )
    }
}
