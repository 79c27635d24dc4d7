package app.product.image

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvilio.shopping.common.ui.widget.ProductImageView

/**
 * Adapter that passes every field and callback of the view object straight to ProductImageCard,
 * filling the available size.
 */
class ProductImageContent(
    private val productImageView: ProductImageView
) {

    @Composable
    fun Content() {
        // Values are read during composition and no state is held here, so updates depend on what
        // the view object exposes.
        ProductImageComponents.ProductImageCard(
            modifier = Modifier.fillMaxSize(),
            imageUrl = productImageView.imageUrl,
            colorMap = productImageView.colorMap,
            colors = productImageView.colors,
            topLabelText = productImageView.topLabelText,
            bottomLabelText = productImageView.bottomLabelText,
            bottomLabelVisibility = productImageView.bottomLabelVisibility,
            onImageClick = productImageView.onImageClick,
            onColorMapClick = productImageView.onColorMapClick,
            onColorClick = productImageView.onColorClick
        )
    }
}
