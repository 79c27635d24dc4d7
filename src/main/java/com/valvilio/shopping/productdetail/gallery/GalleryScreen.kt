/*
 * Shows a full-screen black gallery of product images: a header, a main image with a title over
 * it, and, when there is more than one image, a row of sub-images below. The selected image id
 * lives in local Compose state. The main image's change callback and a sub-image tap both write
 * that id, and each recomposition works out a new index for the header and the title from it.
 */
package com.valvilio.shopping.productdetail.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex

import com.valvilio.shopping.R
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.ui.theme.Theme.ProductDetailGalleryImageTheme
import com.valvilio.shopping.common.ui.theme.Theme.ProductDetailImageCarouselTheme
import com.valvilio.shopping.productdetail.carousel.MainImage
import com.valvilio.shopping.productdetail.carousel.galleryHeader
import com.valvilio.shopping.productdetail.carousel.imageTitle
import com.valvilio.shopping.productdetail.carousel.subImage
import com.valvilio.shopping.productdetail.carousel.model.CarouselUiModel

import java.util.Locale

@Composable
internal fun GalleryScreen(
    items: List<CarouselUiModel>,
    modifier: Modifier = Modifier,
    title: String,
    selectedId: String = "",
    variantCount: Int = items.count { !it.variantName.isNullOrEmpty() },
    theme: ProductDetailImageCarouselTheme = ProductDetailGalleryImageTheme(),
    onHeaderCloseClick: (() -> Unit)
) {
    // The caller's selectedId only sets the first value, because remember has no key. A new
    // selectedId passed on a later call leaves the current selection as it is.
    var selectId by remember { mutableStateOf(selectedId) }

    // If no item has selectId, indexOfFirst gives -1, which is raised to 0, so the first item is
    // treated as current.
    val currentIndex = items.indexOfFirst { it.id == selectId }.coerceAtLeast(0)

    // The header counter and the sub-image row appear only when there is more than one image to
    // switch between.
    val isHeaderVisible = items.size > 1

    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .systemBarsPadding()
    ) {
        galleryHeader(
            modifier.zIndex(1f),
            currentIndex,
            items.size,
            isHeaderVisible,
            { onHeaderCloseClick() },
        )

        Box(
            modifier = modifier
                .clipToBounds()
                .weight(1f),
            contentAlignment = Alignment.BottomCenter
        ) {
            MainImage(
                modifier = modifier.fillMaxSize().zIndex(0f),
                theme = theme,
                images = items,
                selectedId = selectId,
                isShowGallery = true,
                onImageChange = { index ->
                    selectId = index
                }
            )
            val currentItem = items[currentIndex]
            // Without a variant name on the current item, show the variant image count if any item has one
            val imageTitle = if (!currentItem.variantName.isNullOrEmpty()) {
                currentItem.variantName
            } else if (items.any { it.variantName.isNullOrEmpty().not() }) {
                String.format(
                    Locale.TAIWAN,
                    stringResource(R.string.rat_text_variantImageAmount),
                    variantCount
                )
            } else {
                // Null is passed when no item has a variant name.
                null
            }
            imageTitle(
                modifier = modifier.zIndex(1f),
                theme = theme,
                productTitle = title,
                title = imageTitle
            )
        }


        if (isHeaderVisible) {
            subImage(
                modifier,
                theme,
                items,
                selectId,
            ) { id ->
                RATService.trackEvent("tw_gallery_variantimage")
                selectId = id
            }
        }
    }
}
