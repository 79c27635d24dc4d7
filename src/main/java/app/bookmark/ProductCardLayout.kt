/*
 * Lays out a square product image area and hands it to the shared Content image widget. It feeds
 * the widget the item's URLs, ad and censorship flags, and a localized sales status. Caller flags
 * gate the compare and delete controls. The caller's callbacks are wrapped so each receives the
 * item, or, for load errors, runs without seeing the throwable.
 */
package app.bookmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.valvilio.shopping.common.ui.widget.ProductImageRoundCornerType
import app.product.image.Content
import app.product.model.ProductCardInfo
import app.search3.statusText
import app.shop.compose.withTestTag

/**
 * aspectRatio with matchHeightConstraintsFirst makes the box square, trying the incoming height
 * constraint before the width. Compare is offered only when showBadge and the item's comparable
 * flag are both true.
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
        // A missing status becomes an empty string, so Content always gets non-null text.
        // statusText needs LocalContext, so the lookup must run inside the composable.
        val salesStatus = item.salesStatus?.let { status ->
            status.statusText(LocalContext.current)
        } ?: ""
        // The title doubles as the image test tag; the compare icon reports the item through
        // onItemClick, the delete button through onSecondaryClick, and a failed load calls
        // onLongClick.
        Content(
            modifier = Modifier.fillMaxSize().withTestTag(title),
            imageUrl = item.imageUrl,
            cornerRadiusDp = 4,
            scaleMode = ProductImageRoundCornerType.TOP,
            adultFlag = item.isCensored,
            decorationUrl = item.decoratedImageUrl,
            isProductAd = item.isProductAd,
            statusText = salesStatus,
            isCompareSearchAvailable = showBadge && item.isProductComparable,
            compareSearchTag = subtitle,
            onCompareSearchClick = { onItemClick(item) },
            isDeleteButtonAvailable = enabled,
            onDeleteButtonClick = { onSecondaryClick(item) },
            onError = ErrorCallbackAdapter(action = onLongClick)
        )
    }
}
