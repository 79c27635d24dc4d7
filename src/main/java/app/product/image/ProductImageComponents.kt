/*
 * Builds a product thumbnail. Content clips a white Surface to a shape chosen from the corner
 * type. Inside a Box it then stacks the remote image or a placeholder, followed by overlays for
 * adult content, status text and decoration, and corner icons for ad, zoom, compare search and
 * delete. Children added later in the Box draw above earlier ones, so the call order sets the
 * stacking. ProductImageCard unwraps State holders into plain values for Content, and each overlay
 * emits nothing when its flag or text is off.
 */
package app.product.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valvilio.shopping.App
import com.valvilio.shopping.common.ui.widget.ProductImageRoundCornerType
import app.shop.compose.withTestTag
import com.valvilio.shopping.R

/**
 * Renders the adult content overlay; it is translucent while the app-wide flag is set.
 */
@Composable
fun AdultBadge(
    modifier: Modifier,
    isAdultContent: Boolean,
) {
    // The app-wide flag is observed only while the overlay is needed. observeAsState starts at
    // false until the LiveData emits, so the overlay first draws fully opaque.
    if (isAdultContent) {
        val observedState = App.adultOverlayTranslucent.observeAsState(false)
        val translucentState = remember { observedState }
        // showOverlay is always true at this point because of the enclosing check. The flag only
        // switches the background between solid white and 70% white.
        ProductImageOverlay(
            modifier = modifier,
            showOverlay = isAdultContent,
            isDisabled = translucentState.value,
        )
    }
}

/**
 * Renders the image overlay that appears over the product image.
 */
@Composable
fun ProductImageOverlay(
    modifier: Modifier,
    showOverlay: Boolean,
    isDisabled: Boolean,
) {
    if (showOverlay) {
        // The modifier from the caller sets the overlay's size. In Content it fills the whole
        // image, so the white layer hides the product picture.
        Box(
            modifier = modifier.background(
                color = if (isDisabled) Color.White.copy(alpha = 0.7f) else Color.White,
                shape = RectangleShape
            ),
            contentAlignment = Alignment.Center,
        ) {
            // The badge is sized to a fixed fraction of the overlay width. For example, a 180 dp
            // wide overlay gives a badge about 98 dp wide, centred by the Box alignment.
            Image(
                painter = painterResource(R.drawable.ic_18_age_verification_background),
                contentDescription = null,
                modifier = Modifier.wrapContentSize().fillMaxWidth(0.54444444f)
            )
        }
    }
}

/**
 * Renders the compare search icon overlay.
 */
@Composable
fun CompareSearchIcon(
    modifier: Modifier,
    itemTag: String?,
    isVisible: Boolean,
) {
    if (isVisible) {
        // itemTag may be null. It is passed to withTestTag together with the caller's modifier,
        // which already carries the padding, alignment and click handler from Content.
        Image(
            painter = painterResource(R.drawable.ic_compare_search),
            contentDescription = "compare search icon",
            modifier = withTestTag(modifier, itemTag)
        )
    }
}

/**
 * Renders the decoration image asynchronously.
 */
@Composable
private fun DecorationImage(
    modifier: Modifier,
    decorationUrl: String?,
) {
    // A null, empty or whitespace-only URL draws nothing at all rather than a placeholder.
    // Otherwise the image fades in over 100 ms through the shared app image loader.
    if (decorationUrl != null && decorationUrl.isNotBlank()) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(decorationUrl).crossfade(100).build(),
            contentDescription = null,
            imageLoader = App.instance.imageLoader,
            modifier = modifier,
        )
    }
}

/**
 * Renders the delete button icon.
 */
@Composable
fun DeleteButtonIcon(
    modifier: Modifier,
    isVisible: Boolean,
) {
    if (isVisible) {
        Image(
            painter = painterResource(R.drawable.product_item_delete_button),
            contentDescription = null,
            modifier = modifier
        )
    }
}

/**
 * Renders a zoom in icon.
 */
@Composable
fun ZoomInIcon(
    modifier: Modifier,
    isGalleryViewAvailable: Boolean,
) {
    if (isGalleryViewAvailable) {
        Image(
            painter = painterResource(R.drawable.ic_zoom_in),
            contentDescription = "zoom in icon",
            modifier = modifier
        )
    }
}

/**
 * Renders a product advertisement icon.
 */
@Composable
fun ProductAdIcon(
    modifier: Modifier,
    isProductAd: Boolean,
) {
    // The icon width is fixed at 32 dp, and its height follows the drawable's content.
    if (isProductAd) {
        Image(
            painter = painterResource(R.drawable.ic_product_ad),
            contentDescription = null,
            modifier = modifier.size(32.dp).wrapContentHeight()
        )
    }
}

/**
 * Product image card that reads the given states and passes their values to [Content].
 */
@Composable
fun ProductImageCard(
    modifier: Modifier,
    imageUrlState: State<String?>,
    cornerRadiusDpState: State<Int>,
    adultFlagState: State<Boolean>,
    decorationUrlState: State<String?>,
    isProductAdState: State<Boolean>,
    statusTextState: State<String?>,
    isGalleryViewAvailableState: State<Boolean>,
    isDeleteButtonAvailableState: State<Boolean>,
    onDeleteButtonClickState: State<(() -> Unit)?>,
) {
    // Reading every .value here subscribes this composable to all nine states, so a change to any
    // of them recomposes it and calls Content again. scaleMode and the compare search arguments
    // are not passed, so all four corners are rounded and the compare icon stays hidden.
    Content(
        modifier = modifier,
        imageUrl = imageUrlState.value,
        cornerRadiusDp = cornerRadiusDpState.value,
        adultFlag = adultFlagState.value,
        decorationUrl = decorationUrlState.value,
        isProductAd = isProductAdState.value,
        statusText = statusTextState.value,
        isGalleryViewAvailable = isGalleryViewAvailableState.value,
        isDeleteButtonAvailable = isDeleteButtonAvailableState.value,
        onDeleteButtonClick = onDeleteButtonClickState.value,
    )
}

/**
 * Main product image that composes all the individual components.
 * The corner radius is applied to the corners selected by [scaleMode].
 */
@Composable
fun Content(
    modifier: Modifier,
    imageUrl: String?,
    cornerRadiusDp: Int,
    scaleMode: ProductImageRoundCornerType = ProductImageRoundCornerType.ALL,
    adultFlag: Boolean,
    decorationUrl: String? = null,
    isProductAd: Boolean = false,
    statusText: String? = null,
    isGalleryViewAvailable: Boolean = false,
    isCompareSearchAvailable: Boolean = false,
    compareSearchTag: String? = null,
    onCompareSearchClick: (() -> Unit)? = null,
    isDeleteButtonAvailable: Boolean = false,
    onDeleteButtonClick: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
) {
    // The chosen mode picks which corners get the radius, and the other corners stay square. For
    // example, TOP with 8 gives 8 dp top corners and square bottom corners. NONE uses a zero
    // percent radius, so cornerRadiusDp is ignored.
    val shape = when (scaleMode) {
        ProductImageRoundCornerType.TOP_START -> RoundedCornerShape(topStart = cornerRadiusDp.dp)
        ProductImageRoundCornerType.TOP_END -> RoundedCornerShape(topEnd = cornerRadiusDp.dp)
        ProductImageRoundCornerType.BOTTOM_START -> RoundedCornerShape(bottomStart = cornerRadiusDp.dp)
        ProductImageRoundCornerType.BOTTOM_END -> RoundedCornerShape(bottomEnd = cornerRadiusDp.dp)
        ProductImageRoundCornerType.TOP -> RoundedCornerShape(
            topStart = cornerRadiusDp.dp,
            topEnd = cornerRadiusDp.dp,
        )
        ProductImageRoundCornerType.BOTTOM -> RoundedCornerShape(
            bottomEnd = cornerRadiusDp.dp,
            bottomStart = cornerRadiusDp.dp,
        )
        ProductImageRoundCornerType.START -> RoundedCornerShape(
            topStart = cornerRadiusDp.dp,
            bottomStart = cornerRadiusDp.dp,
        )
        ProductImageRoundCornerType.END -> RoundedCornerShape(
            topEnd = cornerRadiusDp.dp,
            bottomEnd = cornerRadiusDp.dp,
        )
        ProductImageRoundCornerType.ALL -> RoundedCornerShape(cornerRadiusDp.dp)
        ProductImageRoundCornerType.NONE -> RoundedCornerShape(0)
    }

    // The Surface clips its content to the shape, so the image and the full-size overlays follow
    // the rounded corners. Its white colour shows through transparent parts of the image.
    Surface(
        modifier = modifier,
        shape = shape,
        color = Color.White,
    ) {
        // The children below are layered from bottom to top in call order. The delete button ends
        // up topmost and the product image at the bottom.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The placeholder drawable is shown while loading and again on failure. onError
            // forwards only the throwable. The wrapping lambda is remembered per onError instance,
            // so it is rebuilt only when the callback changes.
            if (imageUrl != null && imageUrl.isNotBlank()) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(imageUrl).crossfade(100).build(),
                    contentDescription = null,
                    imageLoader = App.instance.imageLoader,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(R.drawable.image_placeholder),
                    error = painterResource(R.drawable.image_placeholder),
                    onError = remember(onError) { { state -> onError?.invoke(state.result.throwable) } },
                )
            } else {
                // Show placeholder when imageUrl is blank or null
                Image(
                    painter = painterResource(R.drawable.image_placeholder),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
            }
            // The adult overlay comes before the status text, so a status message stays readable
            // on top of the white layer.
            AdultBadge(
                modifier = Modifier.fillMaxSize(),
                isAdultContent = adultFlag,
            )
            ProductStatusText(modifier = Modifier.fillMaxSize(), statusText = statusText)
            // The decoration image fills the whole card and is drawn above both the status text
            // and the adult overlay.
            DecorationImage(
                modifier = Modifier.fillMaxSize(),
                decorationUrl = decorationUrl,
            )
            ProductAdIcon(
                modifier = Modifier.padding(start = 8.dp).align(Alignment.TopStart),
                isProductAd = isProductAd,
            )
            // The zoom icon and the compare icon both align to the bottom-end corner, with 4 dp
            // and 8 dp padding. When both are visible the compare icon is drawn over the zoom
            // icon.
            ZoomInIcon(
                modifier = Modifier.padding(end = 4.dp, bottom = 4.dp).align(Alignment.BottomEnd),
                isGalleryViewAvailable = isGalleryViewAvailable,
            )
            // The click handler is remembered per callback instance. A null callback makes taps do
            // nothing. While the icon is hidden, nothing is composed, so the clickable modifier
            // has no effect.
            CompareSearchIcon(
                modifier = Modifier
                    .padding(end = 8.dp, bottom = 8.dp)
                    .align(Alignment.BottomEnd)
                    .clickable(onClick = remember(onCompareSearchClick) { { onCompareSearchClick?.invoke() } }),
                itemTag = compareSearchTag,
                isVisible = isCompareSearchAvailable,
            )
            // The delete button handles taps the same way as the compare icon. Since it is drawn
            // last, it sits above every other layer in the top-end corner.
            DeleteButtonIcon(
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .align(Alignment.TopEnd)
                    .clickable(onClick = remember(onDeleteButtonClick) { { onDeleteButtonClick?.invoke() } }),
                isVisible = isDeleteButtonAvailable,
            )
        }
    }
}

/**
 * Renders the product status text overlay.
 */
@Composable
fun ProductStatusText(
    modifier: Modifier,
    statusText: String?,
) {
    // Null or blank text draws nothing. Otherwise the whole area is dimmed with black at alpha
    // 0xB3, about 70% opacity.
    if (!statusText.isNullOrBlank()) {
        Box(
            modifier = modifier
                .background(color = Color(0xB3000000), shape = RectangleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            // The text spans the full width and is centred both horizontally and vertically, so
            // long messages wrap onto centred lines.
            Text(
                text = statusText,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
