package com.valvilio.shopping.productdetail.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.product.image.Content
import com.valvilio.shopping.common.ui.theme.Theme.ProductDetailImageTheme
import com.valvilio.shopping.productdetail.carousel.model.CarouselUiModel

/**
 * The product images as a pager, with the variant images under it when there are any. The page
 * shown follows [state]; swiping reports the new page, tapping a page opens it large, and tapping
 * a variant image selects it.
 */
@Composable
fun ProductVariantImage(
    imageUrls: List<CarouselUiModel>,
    subImages: List<CarouselUiModel>,
    modifier: Modifier,
    state: State<String>,
    mkCampaignItemImage: String?,
    subImageSize: Int,
    onMkSubImageItemClick: (String) -> Unit,
    onMkImageClick: (String) -> Unit,
    onVariantImageSelected: (String) -> Unit,
) {
    Column(modifier = modifier) {
        MainImage(
            modifier = Modifier,
            theme = ProductDetailImageTheme(),
            images = imageUrls,
            selectId = state.value,
            decorationUrl = mkCampaignItemImage,
            onImageSelect = onMkSubImageItemClick,
            onImageClick = onMkImageClick
        )
        if (subImageSize > 0) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(subImages) { image ->
                    Content(
                        modifier = Modifier.size(56.dp).clickable { onVariantImageSelected(image.id) },
                        imageUrl = image.imgUrl,
                        cornerRadiusDp = 4,
                        adultFlag = false
                    )
                }
            }
        }
    }
}
