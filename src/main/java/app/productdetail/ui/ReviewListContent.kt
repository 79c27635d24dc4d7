/*
 * Shows the review carousel frames, keeping one ShopBannerClickHandler per fragment across
 * recompositions.
 */
package app.productdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.payment.ui.showFrames
import com.valvilio.shopping.productdetail.ProductDetailFragment
import shop.carousel.CarouselFrame

@Composable
fun ReviewListContent(
    reviewContent: List<CarouselFrame>?,
    productDetail: ProductDetailFragment
) {
    val reviewClick = remember(productDetail) {
         ShopBannerClickHandler(productDetail)
    }
    // reviewContent must be non-null here, or the !! throws a NullPointerException.
    showFrames(reviewContent!!, onClick = reviewClick)
}
