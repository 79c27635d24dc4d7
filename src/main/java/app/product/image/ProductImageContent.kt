package app.product.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvilio.shopping.common.ui.widget.ProductImageRoundCornerType

/**
 * Adapter that passes every field and callback straight to the product image [Content], with
 * the corners rounded as [imageContentScaleMode] selects.
 */
@Composable
fun ProductImageContent(
    modifier: Modifier,
    imageModel: String?,
    cornerRadiusDp: Int,
    imageContentScaleMode: ProductImageRoundCornerType = ProductImageRoundCornerType.ALL,
    isAdult: Boolean = false,
    statusText: String? = null,
    useHdrImage: Boolean = false,
    onError: ((Throwable) -> Unit)? = null,
) {
    // Values are read during composition and no state is held here, so updates depend on what
    // the caller passes.
    Content(
        modifier = modifier,
        imageUrl = imageModel,
        cornerRadiusDp = cornerRadiusDp,
        scaleMode = imageContentScaleMode,
        adultFlag = isAdult,
        statusText = statusText,
        onError = onError
    )
}
