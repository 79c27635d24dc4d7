/*
 * Shows images in a horizontal pager that opens on the image whose id matches selectId. It reports
 * the id of each page that becomes current through onSelected and passes an image's url to
 * onConfirm on a tap. Under the white theme, a two-finger gesture on the pager scales and moves
 * the selected image. The remembered scale and offsets are shared by three parts: the pager's
 * gesture handler grows them, each page's graphics layer draws them, and a page's tap handler and
 * the selectId effect set them back. While a transform is active, page swiping and the tap action
 * are off.
 */
package app.gallery

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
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
import app.gallery.model.ImageItem
import app.shop.compose.ClickHandler.ClickableModifiers.clickableWithScope
import app.shop.compose.withTestTag
import app.ui.style.ColorProvider
import app.ui.style.WhiteColorProvider
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showImagePager(
    modifier: Modifier,
    theme: ColorProvider,
    images: List<ImageItem>,
    selectId: String,
    header: String? = null,
    selectable: Boolean = false,
    testTag: String,
    onSelected: (String) -> Unit,
    onConfirm: (String) -> Unit = {}
) {
    val haptic = LocalHapticFeedback.current

    // Start page is the index of the first image whose id is selectId, or 0 when none matches; ids
    // [a, b, c] with selectId "x" give 0.
    var prvIdx by remember {
        mutableIntStateOf(images.indexOfFirst { it.id == selectId }.let { if (it < 0) 0 else it })
    }
    // Accumulated zoom factor and pan offsets in pixels; 1 and 0 draw the image untransformed.
    var baseScale by remember { mutableFloatStateOf(1f) }
    var baseOffset by remember { mutableFloatStateOf(0f) }
    var baseOffsetY by remember { mutableFloatStateOf(0f) }

    var isTransforming by remember { mutableStateOf(false) }
    var isChange by remember { mutableStateOf(false) }
    var modelFlag by remember { mutableStateOf(false) }
    var modelName by remember { mutableStateOf(false) }

    val prvState = rememberPagerState(initialPage = prvIdx) { images.size }

    val scope = rememberCoroutineScope()

    Column(modifier) {
        var pagerModifier = modifier
        if (theme is WhiteColorProvider) {
            // Keyed on Unit, so the handler is installed once; it reads and writes the state
            // through the delegated vars, so it always sees current values.
            pagerModifier = modifier.pointerInput(Unit) {
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false)
                    do {
                        val event = awaitPointerEvent()
                        // Only events with two or more pointers change the transform, and only
                        // while isChange is true; single-pointer events are neither used nor
                        // consumed here.
                        if (isChange && event.changes.size > 1) {
                            // Haptic feedback fires once per transform, because isTransforming
                            // stays true until a page's tap handler clears it.
                            if (!isTransforming) {
                                isTransforming = true
                                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            }
                            // Zoom multiplies and pan adds: events with zoom 1.2 then 1.5 take
                            // baseScale from 1 to 1.8.
                            baseScale *= event.calculateZoom()
                            val pan = event.calculatePan()
                            baseOffset += pan.x
                            baseOffsetY += pan.y
                            modelFlag = true
                        }
                    } while (event.changes.any { it.pressed })
                    modelName = modelFlag
                    modelFlag = false
                }
            }
        }

        HorizontalPager(
            state = prvState,
            modifier = pagerModifier,
            userScrollEnabled = !isTransforming
        ) { page ->
            val item = images[page]
            val imgModifier = modifier
                .aspectRatio(1f)
                .withTestTag(testTag)
                .graphicsLayer {
                    // Only the image whose id is selectId, and only when selectable, gets the
                    // transform; other pages draw at normal size even while the state holds a
                    // zoom.
                    if (selectable && item.id == selectId) {
                        scaleX = baseScale
                        scaleY = baseScale
                        translationX = baseOffset
                        translationY = baseOffsetY
                    }
                }
                .pointerInput(Unit) {
                    // When a press on a page ends by lift or cancellation during a transform,
                    // scale and offsets return to 1 and 0 and swiping resumes; outside a transform
                    // the press does nothing here.
                    awaitEachGesture {
                        awaitFirstDown(requireUnconsumed = false)
                        waitForUpOrCancellation()
                        if (isTransforming) {
                            isTransforming = false
                            baseScale = 1f
                            baseOffset = 0f
                            baseOffsetY = 0f
                        }
                    }
                }
                .let { mod ->
                    if (!isTransforming && !item.url.isNullOrEmpty()) {
                        // The tap action is attached only when not transforming and the url is
                        // non-empty; the inner check reads the state again at tap time.
                        mod.clickableWithScope(scope) { if (!isTransforming) item.url?.let(onConfirm) }
                    } else {
                        mod
                    }
                }

            Box(modifier = imgModifier) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(item.url).crossfade(false).build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                // The header is shown over the first page only.
                if (page == 0 && header != null) {
                    Text(text = header, modifier = Modifier.align(Alignment.TopStart))
                }
            }
        }

        // Reset the transform and move to the page of the selected image
        LaunchedEffect(selectId) {
            baseScale = 1f
            baseOffset = 0f
            baseOffsetY = 0f
            // Uses the same fallback to 0 as the start page, so the scroll target stays in range
            // when selectId matches no image.
            prvIdx = images.indexOfFirst { it.id == selectId }.let { if (it < 0) 0 else it }
            scope.launch { prvState.scrollToPage(prvIdx) }
        }

        // Report the id of the image on the current page
        LaunchedEffect(prvState.currentPage) {
            // The effect restarts on every page change, and snapshotFlow emits the current page
            // first, so moving to page 2 reports images[2].id; getOrNull skips a page past the end
            // of the list.
            snapshotFlow { prvState.currentPage }.distinctUntilChanged()
                .collect { page ->
                    images.getOrNull(page)?.id?.let(onSelected)
                }
        }

        val curIdx = remember { derivedStateOf { prvState.currentPage } }

        // Keyed on the remembered State object rather than its value, so this runs when the
        // composable enters composition and sets isChange from whether the current page equals
        // prvIdx at that moment.
        LaunchedEffect(curIdx) {
            isChange = prvState.currentPage == prvIdx
        }
    }
}
