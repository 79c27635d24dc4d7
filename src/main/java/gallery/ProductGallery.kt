/*
 * Renders a full-screen black gallery: a page counter bar with a close button, an image pager
 * overlaid with a title header, and a thumbnail row when there are several items. The selected id
 * lives in remembered state seeded from initialId. Both the pager and the thumbnails write to that
 * state, and the current index and item are recomputed from it on each recomposition, so every
 * part shows the same image.
 */
package gallery

import app.gallery.model.ImageItem

import app.gallery.SubImageRow
import app.gallery.showImagePager
import app.gallery.showPageCounterBar
import app.gallery.showTitleHeader

import app.shop.compose.withTestTag

import app.tracking.AnalyticsTracker2

import app.ui.style.ColorProvider
import app.ui.style.WhiteColorProvider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex

import java.util.Locale
import com.valvilio.shopping.R

@Composable
public fun showGallery(
    items: List<ImageItem>,
    modifier: Modifier = Modifier.Companion,
    productName: String?,
    initialId: String?,
    count: Int = items.count { v: ImageItem -> !v.caption.isNullOrEmpty() },
    colorProvider: ColorProvider = WhiteColorProvider(),
    onHeaderCloseClick: () -> Unit
) {
    // Remembered without a key, so a later change to initialId does not reset the selection.
    val selectedId: MutableState<String?> = remember { mutableStateOf(initialId) }
    // An id that matches no item gives -1, which is clamped to 0, so for example an unknown
    // initialId opens on the first image.
    val currentIndex: Int = items.indexOfFirst { v: ImageItem -> v.id == selectedId.value }.coerceAtLeast(0)
    // Items must be non-empty, since index 0 is read even when nothing matched.
    val currentItem: ImageItem = items.get(currentIndex)
    val columnModifier = modifier
        .fillMaxSize()
        .background(Color.Black)
        .systemBarsPadding()
        .withTestTag("product_detail_gallery_screen")
    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The counter is shown only when there are two or more images.
        showPageCounterBar(
            modifier = modifier.zIndex(1.0f),
            page = currentIndex,
            pageCount = items.size,
            showCounter = items.size > 1,
            counterTag = "product_detail_gallery_count_label",
            iconTag = "product_detail_gallery_close_button",
            onClose = onHeaderCloseClick
        )
        Box(
            modifier = modifier.fillMaxWidth().weight(1.0f),
            contentAlignment = Alignment.BottomCenter,
            propagateMinConstraints = false
        ) {
            showImagePager(
                modifier = modifier.fillMaxSize().zIndex(0.0f),
                theme = colorProvider,
                images = items,
                selectId = currentItem.id,
                selectable = true,
                testTag = "product_detail_gallery_main_image",
                onSelected = { id -> selectedId.value = id }
            )
            // The current caption wins; otherwise a formatted count is shown when any item has a caption.
            val subtitle: String? = if (!currentItem.caption.isNullOrEmpty()) {
                currentItem.caption
            } else if (items.any { v: ImageItem -> !v.caption.isNullOrEmpty() }) {
                // Example: with three captioned items and the default count, the format string
                // receives 3 and is formatted with the Taiwan locale.
                java.lang.String.format(Locale.TAIWAN, stringResource(R.string.gallery_caption_count_format), count)
            } else {
                null
            }
            // Title and subtitle sit above the pager at the bottom of the box through zIndex 1 and
            // BottomCenter alignment.
            showTitleHeader(
                modifier = modifier.zIndex(1.0f),
                theme = colorProvider,
                title = productName,
                subtitle = subtitle,
                tag = "product_detail_gallery_product_name_label"
            )
        }
        // Thumbnails appear only for several items; each tap logs an analytics event before
        // changing the selection, which a pager swipe does not do.
        if (items.size > 1) {
            SubImageRow(
                modifier = modifier,
                theme = colorProvider,
                subImage = items,
                selectId = currentItem.id,
                tag = "product_detail_gallery_thumbnail_list",
                itemTag = "product_detail_gallery_thumbnail_button",
                onClick = { id ->
                    AnalyticsTracker2.logEvent("tw_gallery_variantimage")
                    selectedId.value = id
                }
            )
        }
    }
}
