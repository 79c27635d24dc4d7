/*
 * Draws the recommendation section header, a full-width box with a palette background holding the
 * localized title text; the box and the label each carry a test tag for UI tests.
 */
package app.productdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette
import com.valvilio.shopping.R

@Composable
internal fun RecommendationSectionItem() {
    // Padding comes before background, so the 8 dp top gap stays uncolored and the fill starts
    // below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(ColorPalette.Palette23, shape = RectangleShape)
            .withTestTag("product_detail_recommendation_section")
    ) {
        // The box has no fixed height, so its height is the title's height plus 28 dp of vertical
        // padding, 16 dp above and 12 dp below.
        Text(
            // Recommendation section title
            text = stringResource(R.string.product_detail_recommendation_title),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)
                .withTestTag("product_detail_recommendation_title_label"),
            style = TextStyle(
                color = ColorPalette.Palette05,
                fontSize = 17.sp
            ),
        )
    }
}
