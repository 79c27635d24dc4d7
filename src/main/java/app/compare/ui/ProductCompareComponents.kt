/*
 * Renders the pieces of a product comparison screen: a top bar with a back icon and centred title,
 * and a selectable product card. ProductItem takes a ProductCardInfo, wraps its image URL,
 * censorship flag and derived status text in remembered State objects, and formats the price. It
 * then passes everything to ProductDetails, which draws the bordered card with image, name,
 * PriceSection and ShopNameSection. Selection state is not held here: the caller supplies
 * isSelected and receives taps through the callback, so it must recompose with a new flag to move
 * the highlight.
 */
package app.compare.ui

import com.valvilio.shopping.R
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import app.bookmark2.FormatUtils
import app.product.image.ProductImageContent
import app.product.model.ProductCardInfo
import app.search3.statusText
import app.shop.compose.noIndication
import app.ui.style.ColorPalette

/**
 * Lays out three equally weighted cells (back icon, title, empty spacer) with a divider below.
 * Because each cell gets a third of the width, the title is centred on the whole bar. Only the
 * icon image is clickable, and it calls onClickNavigationUp.
 */
@Composable
internal fun TopBarNavigationIcon(
    onClickNavigationUp: () -> Unit,
    @StringRes titleRes: Int,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noIndication(),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight fill flag is true, so this cell takes its full third even though the icon
            // is only 24dp wide plus its 16dp start padding.
            Box(modifier = Modifier.weight(1F, true)) {
                Image(
                    painter = painterResource(id = R.drawable.ic_navigate_before_black_24dp),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, bottom = 12.dp)
                        .clickable { onClickNavigationUp() },
                    contentScale = ContentScale.None
                )
            }
            // No maxLines is set, so a long title wraps inside its third of the row instead of
            // overflowing into the neighbouring cells.
            Text(
                modifier = Modifier
                    .weight(1F, true)
                    .padding(top = 9.dp, bottom = 12.dp),
                text = stringResource(id = titleRes),
                style = TextStyle(
                    color = ColorPalette.Palette05,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 23.sp
                )
            )
            // Empty slot balancing the navigation icon so the title stays centred
            Box(modifier = Modifier.weight(1F, true)) {}
        }
        // Spans the full Column width, so it runs across the whole bar beneath all three cells.
        Divider(color = ColorPalette.Palette15)
    }
}

/**
 * Unpacks a ProductCardInfo into plain values and State holders, then forwards isSelected and
 * onClicked unchanged to ProductDetails.
 */
@Composable
fun ProductItem(
    product: ProductCardInfo,
    isSelected: Boolean,
    onClicked: (() -> Unit)
) {
    val context = LocalContext.current
    // Keyed on the value itself, so a new State is created whenever the URL changes. Without the
    // key, the first URL would stick after the product changes.
    val productImageState = remember(product.imageUrl) { mutableStateOf(product.imageUrl) }
    val adultFlagState = remember(product.isCensored) { mutableStateOf(product.isCensored) }
    val productSalesStatus = product.salesStatus
    // Recomputed only when the sales status or context changes. A null salesStatus yields null
    // status text.
    val statusTextState = remember(productSalesStatus, context) { mutableStateOf(productSalesStatus?.let { salesStatus -> salesStatus.statusText(context) }) }
    // A null price becomes an empty string, so the price label is still shown with an empty amount
    // beside it.
    val productPrice = product.price?.let { price -> FormatUtils.formatNumber(price) } ?: ""
    val productName = product.name
    val hasMultiplePrices = product.hasMultiplePrices
    val productShopName = product.shopName
    ProductDetails(productImageState, adultFlagState, statusTextState, productName, productPrice, hasMultiplePrices, productShopName, isSelected, onClicked)
}

@Composable
fun ProductDetails(
    productImageState: State<String?>,
    adultFlagState: State<Boolean>,
    statusTextState: State<String?>,
    productName: String,
    price: String,
    hasMultiplePrices: Boolean,
    productShopName: String,
    isSelected: Boolean,
    onClickBeComparedItem: (() -> Unit)
) {
    // When selected, the card gets a Palette23 border and a Palette28 fill. When not selected, it
    // gets only a Palette15 border. Both use the same 4dp rounded corners.
    val isSelectedModifier = if (isSelected) {
        Modifier
            .border(1.dp, ColorPalette.Palette23, RoundedCornerShape(4.dp))
            .background(ColorPalette.Palette28, RoundedCornerShape(4.dp))
    } else {
        Modifier.border(1.dp, ColorPalette.Palette15, RoundedCornerShape(4.dp))
    }
    // Modifier order matters here. The padding comes before then(isSelectedModifier), so the
    // border and fill are inset 16dp on each side, 16dp at the top and 8dp at the bottom. Because
    // clickable comes last, only the bordered area responds to taps, not the outer padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noIndication()
            .padding(top = 16.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp)
            .then(isSelectedModifier)
            .clickable { onClickBeComparedItem() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keyed on the State object itself, so each call returns that same object. Reading .value
        // below subscribes this content to later changes of the state.
        val rememberedImageState = remember(productImageState) { productImageState }
        val rememberedAdultFlagState = remember(adultFlagState) { adultFlagState }
        val rememberedStatusTextState = remember(statusTextState) { statusTextState }
        ProductImageContent(
            Modifier
                .padding(8.dp)
                .size(88.dp),
            rememberedImageState.value,
            4,
            isAdult = rememberedAdultFlagState.value,
            statusText = rememberedStatusTextState.value,
        )
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // With minLines equal to maxLines at 2, every name occupies exactly two lines. Short
            // names keep the card height unchanged, and longer names end with an ellipsis.
            Text(
                modifier = Modifier.padding(top = 8.dp, end = 4.dp),
                text = productName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = TextStyle(
                    color = ColorPalette.Palette05,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 18.sp
                )
            )
            PriceSection(price, hasMultiplePrices)
            ShopNameSection(productShopName)
        }
    }
}

/**
 * Shows the price label, the amount and an optional variable-price suffix. These use font sizes of
 * 14, 18 and 12 sp, and bottom alignment lines up their lower edges.
 */
@Composable
fun PriceSection(price: String, hasMultiplePrices: Boolean) {
    Row(
        modifier = Modifier.padding(top = 4.dp, end = 4.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            text = stringResource(id = R.string.comparing_price_label),
            style = TextStyle(
                color = ColorPalette.Palette01,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp
            )
        )
        Text(
            modifier = Modifier.padding(start = 1.dp),
            text = price,
            style = TextStyle(
                color = ColorPalette.Palette01,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 23.sp
            )
        )
        // The suffix appears only when the product has multiple prices. Otherwise the row ends at
        // the amount.
        if (hasMultiplePrices) {
            Text(
                modifier = Modifier.padding(start = 1.dp),
                text = stringResource(id = R.string.search_result_variable_price_label),
                style = TextStyle(
                    color = ColorPalette.Palette01,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp
                )
            )
        }
    }
}

/**
 * Draws a 16dp storefront icon followed by the shop name on a single line, truncated with an
 * ellipsis when too long.
 */
@Composable
fun ShopNameSection(productShopName: String) {
    Row(
        modifier = Modifier.padding(top = 8.dp, end = 4.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_storefront),
            contentDescription = null,
            modifier = Modifier
                .width(16.dp)
                .height(16.dp),
            contentScale = ContentScale.Inside
        )
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = productShopName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = ColorPalette.Palette11,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp
            )
        )
    }
}
