/*
 * Renders a one-line price row for a product card: an optional campaign label, the price label
 * with the formatted price, and an optional suffix for multi-price products. The campaign label is
 * chosen from the sale campaign's discount type. The price Text measures its own overflow in
 * onTextLayout and stores the blank width after the ellipsis in remembered state. Its layout
 * modifier reads that state to report a narrower width, so the suffix sits right after the visible
 * text.
 */
package app.bookmark

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.product.model.ProductCardInfo
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette
import app.bookmark2.FormatUtils
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.Text
import com.valvilio.shopping.R as connect_R
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Holds the test tag and card data; Content must be called from composition.
 */
class CampaignDiscountContent(private val testTag: String, private val campaign: ProductCardInfo) {

    @Composable
    fun Content(modifier: Modifier = Modifier) {

        val context     = LocalContext.current

        // Null when there is no sale campaign or the type is unrecognised, in which case no label
        // Text is emitted.
        val campaignText = campaign.onSaleCampaign?.let {
            when (it.campaign_discount_type) {

                "SHOP_ITEM::PERCENT_OFF" -> {
                    // The label receives discount_value divided by 100, so 1500 yields 15; a null
                    // value gives no label.
                    it.discount_value?.let{ discount ->
                        context.resources.getString(
                            connect_R.string.wish_list_percent_off_label,
                            (discount / 100).toString(),
                        )
                    }
                }

                "SHOP_ITEM::FIXED_PRICE" -> {
                    context.resources.getString(connect_R.string.wish_list_fixed_price_label)
                }

                else -> null
            }
        }

        // Pixels to trim from the price Text's reported width; 0 when the text fits.
        val hasPrice      = remember { mutableStateOf(0) }
        // True once a trim has been computed for the current overflow.
        val hasPriceFlag  = remember { mutableStateOf(false) }
        // Layout width the current trim was computed for, so a resize forces a recompute.
        val lastWidth     = remember { mutableStateOf(0) }

        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 4.dp, end = 8.dp)
                .withTestTag(testTag),
            verticalAlignment = Alignment.Bottom,
        ) {
            if (campaignText != null) {
                Text(
                    text  = campaignText,
                    modifier = Modifier.padding(end = 2.dp),
                    style = TextStyle(
                        color      = ColorPalette.Palette01,
                        fontSize   = 12.sp,
                    )
                )
            }

            Text(
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            fontSize = 14.sp,
                        )
                    ) {
                        append(context.getString(connect_R.string.wish_list_price_label))
                    }
                    // A null price appends nothing, leaving only the label.
                    append(campaign.price?.let { FormatUtils.formatNumber(it) }.orEmpty())
                },
                modifier = Modifier
                    .weight(1f, fill = false)
                    // Narrows the text by the blank space left after its last line when it overflows.
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // The width is clamped at 0 so a trim larger than the text can't make it
                        // negative; the height is unchanged.
                        layout(max(0, placeable.width - hasPrice.value), placeable.height) {
                            placeable.place(0, 0)
                        }
                    },
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                onTextLayout = { result ->
                    if (!result.hasVisualOverflow) {
                        // When the text fits, clear the trim so the full measured width is
                        // reported again.
                        hasPrice.value = 0
                        hasPriceFlag.value = false
                    } else if (!hasPriceFlag.value || result.size.width != lastWidth.value) {
                        val width = result.size.width
                        lastWidth.value = width
                        // This is the blank space right of the ellipsized line: with a width of
                        // 200 and a line right of 184.6, the trim is 15 after rounding.
                        hasPrice.value = (width - result.getLineRight(result.lineCount - 1)).roundToInt()
                        // Skipping recomputation while the width is unchanged avoids rewriting
                        // state on each layout pass.
                        hasPriceFlag.value = true
                    }
                },
                style = TextStyle(
                    color    = ColorPalette.Palette01,
                    fontSize = 18.sp,
                )
            )
            // The suffix is shown only for products with multiple prices.
            if (campaign.hasMultiplePrices) {
                Text(
                    text  = stringResource(connect_R.string.price_and_later),
                    modifier = Modifier.padding(start = 1.dp),
                    style = TextStyle(
                        color      = ColorPalette.Palette01,
                        fontSize   = 12.sp
                    )
                )
            }
        }
    }
}
