package app.bookmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.product.image.ImageScaleMode
import app.product.image.ProductImageContent
import app.product.model.ProductCardInfo
import app.status.statusText
import app.testing.withTestTag

/**
 * The image box is kept square, and the height constraint is matched first when sizing.
 */
@Composable
fun ProductCardLayout(
    modifier: Modifier,
    title: String,
    item: ProductCardInfo,
    showBadge: Boolean,
    subtitle: String?,
    onItemClick: (ProductCardInfo) -> Unit,
    enabled: Boolean,
    onSecondaryClick: (ProductCardInfo) -> Unit,
    onLongClick: () -> Unit,
) {
    // Box for image content
    Box(
        modifier = modifier
            .aspectRatio(1f, matchHeightConstraintsFirst = true),
        contentAlignment = Alignment.TopStart
    ) {
        // An item without a sales status shows an empty string instead of a badge text.
        val salesStatus = item.salesStatus?.let { status ->
            val text: String = status.statusText(LocalContext.current)
            text
        } ?: ""
        // The title doubles as the image test tag, and a long click reports the item through
        // onSecondaryClick, not onLongClick.
        ProductImageContent(
            modifier = Modifier.fillMaxSize().withTestTag(testTag = title),
            imageUrl = item.imageUrl,
            contentScale = 4,
            imageScaleMode = ImageScaleMode.TOP,
            isCensored = item.isCensored,
            decoratedImageUrl = item.decoratedImageUrl,
            isProductAd = item.isProductAd,
            priceText = salesStatus,
            showPriceBadge = false,
            showCategoryBadge = showBadge && item.isProductComparable,
            categoryText = subtitle,
            onClick = { onItemClick(item) },
            isClickEnabled = enabled,
            onLongClick = { onSecondaryClick(item) },
            onImageLoaded = ErrorCallbackAdapter(action = onLongClick)
        )
    }
}
