/*
 * Draws the price filter section: a title, then minimum and maximum numeric inputs with a short
 * dash between them, then a warning line when isValid is false. It keeps no state of its own. The
 * caller supplies both texts and the validity flag and gets every edit and focus event through the
 * four callbacks, so it must pass updated texts back for typed input to appear. Each optional tag
 * in testTags goes to its matching element.
 */
package app.compare.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R
import app.product.image.InputField
import app.ui.style.ColorPalette
import app.shop.compose.withTestTag

@Composable
fun PriceRangeFilter(
    modifier: Modifier,
    minPriceText: String,
    maxPriceText: String,
    isValid: Boolean,
    testTags: PriceRangeTestTags?,
    onMinPriceChanged: (String) -> Unit,
    onMaxPriceChanged: (String) -> Unit,
    onMinFocus: () -> Unit,
    onMaxFocus: () -> Unit
) {

    // Text's color argument overrides the style's Unspecified color, so the title is drawn in
    // black.
    val sectionTitleColor = Color.Black
    val errorColor = ColorPalette.Palette01
    val sectionModifier = modifier
        .withTestTag(testTags?.section)


    Column(
        modifier = sectionModifier
    ) {
        // Section title
        Text(
            stringResource(R.string.product_filter_product_price),
            modifier = Modifier
                .padding(top = 16.dp, bottom = 12.dp),
            style = TextStyle(fontSize = 17.sp, color = Color.Unspecified),
            color = sectionTitleColor
        )

        // Min/Max Input Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each input has weight 0.5, so the two split equally the width left after the dash,
            // which takes 26dp (10dp wide plus 8dp padding on each side). Both take isValid as
            // their enabled argument.
            InputField(
                modifier = Modifier.weight(0.5f),
                enabled = isValid,
                text = minPriceText,
                hint = stringResource(R.string.product_site_filter_min),
                inputType = KeyboardType.Number,
                tagParam = testTags?.minInput,
                onValueChange = onMinPriceChanged,
                onFieldFocused = onMinFocus
            )

            Box(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .width(10.dp)
                    .height(1.dp)
                    .background(ColorPalette.Palette14)
            )

            InputField(
                modifier = Modifier.weight(0.5f),
                enabled = isValid,
                text = maxPriceText,
                hint = stringResource(R.string.product_site_filter_max),
                inputType = KeyboardType.Number,
                tagParam = testTags?.maxInput,
                onValueChange = onMaxPriceChanged,
                onFieldFocused = onMaxFocus
            )
        }

        // Shown only when the range is invalid; the errorLabel tag goes on the message text, and
        // the icon has no tag.
        if (!isValid) {
            // Error/Warning section
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_warning_gray_black_24),
                    contentDescription = "Warning",
                    modifier = Modifier.height(16.dp)
                )

                Text(
                    text = stringResource(R.string.product_site_validation_price_filter),
                    color = errorColor,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp)
                        .withTestTag(testTags?.errorLabel),
                )
            }
        }
    }
}
