/*
 * Renders a swipeable pager of product images that opens on the image whose id matches selectId
 * and reports each new current page through onImageSelect. The zoom state (scale, offsets,
 * isZooming) is shared by all pages, but it is drawn only on the page whose id equals selectId,
 * and only when isScalable is set. With the gallery theme, pinch gestures on the pager change that
 * state, but only while isFullyVisible is true. A double tap on any page toggles a fixed zoom
 * level. Changing selectId resets the zoom and scrolls the pager to the matching page.
 */
package com.valvilio.shopping.productdetail.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import com.valvilio.shopping.common.ui.theme.Theme.ProductDetailGalleryImageTheme
import com.valvilio.shopping.common.ui.theme.Theme.ProductDetailImageCarouselTheme
import app.product.image.Content
import com.valvilio.shopping.compose.ComposeClickListener
import com.valvilio.shopping.productdetail.carousel.model.CarouselUiModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MainImage(
    modifier: Modifier,
    theme: ProductDetailImageCarouselTheme,
    images: List<CarouselUiModel>,
    selectId: String,
    decorationUrl: String? = null,
    isScalable: Boolean = false,
    onImageSelect: (String) -> Unit = {},
    onImageClick: (String) -> Unit = {}
) {
    val hapticFeedback = LocalHapticFeedback.current
    val selectIndex = remember {
        // If no image has selectId as its id, indexOfFirst returns -1 and the start index falls
        // back to 0.
        mutableIntStateOf(images.indexOfFirst { it.id == selectId }.takeIf { it >= 0 } ?: 0)
    }

    var scale by remember { mutableFloatStateOf(1f) }
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }
    var isZooming by remember { mutableStateOf(false) }
    var isFullyVisible by remember { mutableStateOf(false) }
    var hasVibratedForMaxScale by remember { mutableStateOf(false) }
    var hasVibratedForMinScale by remember { mutableStateOf(false) }
    val pagerState = rememberPagerState(
        initialPage = selectIndex.intValue,
        pageCount = { images.size }
    )
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = modifier) {
        // Pinch-zoom and pan are attached only for the gallery theme; other themes get the plain
        // modifier and can zoom only by double tap.
        val horizontalPagerModifier = if (theme is ProductDetailGalleryImageTheme) {
            modifier
                .pointerInput(Unit) {
                    detectTransformGestures { _, pan, zoom, _ ->
                        if (!isFullyVisible) return@detectTransformGestures
                        val maxScale = 4f
                        // Clamped to between 1x and 4x; for example, a scale of 3 with a zoom
                        // factor of 1.5 gives 4.5, which becomes 4 and triggers the max-scale
                        // haptic.
                        val newScale = (scale * zoom).coerceIn(1f, maxScale)
                        isZooming = newScale > 1f
                        // The flag makes the haptic fire once on reaching 4x, and it rearms only
                        // after the scale drops below the maximum.
                        if (newScale == maxScale) {
                            if (!hasVibratedForMaxScale) {
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                hasVibratedForMaxScale = true
                            }
                        } else {
                            hasVibratedForMaxScale = false
                        }
                        if (newScale == 1f) {
                            // The check on the old scale fires the haptic only when zooming out to
                            // 1x, not on every gesture event that is already at 1x.
                            if (!hasVibratedForMinScale && scale > 1f) {
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                hasVibratedForMinScale = true
                            }
                        } else {
                            hasVibratedForMinScale = false
                        }
                        scale = newScale
                        // Keep the zoomed image inside the bounds of the pointer input area
                        val maxOffsetX = size.width * (scale - 1f) / 2f
                        // Scaling about the centre pushes the image (scale - 1) * size / 2 past
                        // each edge; for example, a width of 1000 at scale 2 gives ±500, and at
                        // scale 1 the offsets are pinned to 0.
                        val maxOffsetY = size.height * (scale - 1f) / 2f
                        // The pan delta is multiplied by the new scale before clamping, so a drag
                        // moves the image further at higher zoom.
                        offsetX = (offsetX + pan.x * scale).coerceIn(-maxOffsetX, maxOffsetX)
                        offsetY = (offsetY + pan.y * scale).coerceIn(-maxOffsetY, maxOffsetY)
                    }
                }
        } else {
            modifier
        }

        // Swiping is turned off while zoomed, so a drag pans the image instead of changing the
        // page.
        val userScrollEnabled = !isZooming

        HorizontalPager(
            state = pagerState,
            modifier = horizontalPagerModifier,
            userScrollEnabled = userScrollEnabled
        ) {
            val image = images[it]
            val productImageModifier =
                modifier.aspectRatio(1f)
                    .graphicsLayer {
                        // The transform applies only to the page matching selectId, so
                        // neighbouring pages stay unscaled even though they read the same shared
                        // state.
                        if (isScalable && image.id == selectId) {
                            scaleX = scale
                            scaleY = scale
                            translationX = offsetX
                            translationY = offsetY
                        }
                    }
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onDoubleTap = {
                                if (scale > 1f) {
                                    scale = 1f
                                    offsetX = 0f
                                    offsetY = 0f
                                    isZooming = false
                                } else {
                                    // Zooming in by double tap keeps the current offsets; only
                                    // zooming out resets them.
                                    scale = 2.5f
                                    isZooming = true
                                }
                            }
                        )
                    }
            // A page is clickable only when it is not zoomed and has a non-empty URL; the inner
            // check repeats the zoom test at the moment of the click.
            Content(
                modifier = if (
                    isZooming
                    || image.imgUrl.isNullOrEmpty()
                ) productImageModifier else
                    with(ComposeClickListener) {
                        productImageModifier.clickable(coroutineScope) {
                            if (!isZooming) {
                                onImageClick.invoke(image.id)
                            }
                        }
                    },
                imageUrl = image.imgUrl,
                cornerRadiusDp = 0,
                statusText = null,
                adultFlag = false,
                decorationUrl = if (it == 0) decorationUrl else null
            )
        }

        // A new selectId clears the scale and offsets, recomputes the index with the same fallback
        // to 0, and then scrolls the pager to that index.
        LaunchedEffect(selectId) {
            scale = 1f
            offsetX = 0f
            offsetY = 0f
            selectIndex.intValue = images.indexOfFirst { it.id == selectId }.takeIf { it >= 0 } ?: 0
            coroutineScope.launch {
                pagerState.scrollToPage(selectIndex.intValue)
            }
        }

        LaunchedEffect(pagerState.currentPage) {
            // distinctUntilChanged reports each page once per change, rather than on every read of
            // the pager state.
            snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect {
                onImageSelect.invoke(images[it].id)
            }
        }

        val currentPage = remember {
            derivedStateOf { pagerState.currentPage }
        }

        LaunchedEffect(currentPage) {
            // This gates the pinch handler above: zoom gestures work only when the current page
            // equals selectIndex.
            isFullyVisible = pagerState.currentPage == selectIndex.intValue
        }
    }
}
