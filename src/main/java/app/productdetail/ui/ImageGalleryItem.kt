/*
 * Composes the product image gallery as one lazy list item. Image data and the product id come
 * from the ProductDetailViewModel held in productDetailFragment. The count label text comes from
 * ProductImageViewModel's LiveData, bridged into Compose state. Selection and count changes from
 * the gallery flow back into ProductImageViewModel, and taps on an image go through
 * GalleryIntentLambda with the context and the product detail view model.
 */
package app.productdetail.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.gallery.ImageGalleryContent
import app.gallery.ImageGallerySection
import app.productimage.ProductImageViewModel
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import shop.ui.GalleryIntentLambda

class ImageGalleryItem(
    private val viewModel: ProductImageViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val productDetailFragment: ProductDetailViewModel,
    private val context: Context
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Starts as an empty label until the LiveData delivers a value; remember keeps the state
        // across recompositions.
        val imageCountText = remember { mutableStateOf("") }
        // Mirrors the view model's image count text into compose state
        DisposableEffect(viewModel, lifecycleOwner) {
            val observer = Observer<String> { imageCountText.value = it }
            viewModel.imageCountText.observe(lifecycleOwner, observer)
            // Removing the observer on dispose stops updates after the item leaves composition.
            // Because the effect is keyed on viewModel and lifecycleOwner, a change to either
            // swaps in a fresh observer.
            onDispose { viewModel.imageCountText.removeObserver(observer) }
        }
        // imageItems() is called twice here, once for the list and once for the count, so both
        // reflect the view model's item list at the moment of this composition.
        ImageGalleryContent(
            productDetailFragment.images,
            productDetailFragment.imageItems(),
            Modifier,
            imageCountText,
            productDetailFragment.productId,
            productDetailFragment.imageItems().size,
            null,
            ImageGallerySection(
                sectionTag = "product_detail_image_gallery_section",
                mainImageHorizontalPagerTag = "product_detail_main_image_button",
                imageCountLabelTag = "product_detail_image_count_label",
                lazyRowTag = "product_detail_image_thumbnail_list",
                itemThumbnailButtonTag = "product_detail_image_thumbnail_button"
            ),
            viewModel::onMainImageSelected,
            GalleryIntentLambda(
                context = context,
                productDetailViewModel = productDetailFragment
            ),
            viewModel::onImageCountChanged
        )
    }
}
