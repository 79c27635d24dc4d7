/*
 * Compose UI for a horizontal strip of image thumbnails, where one thumbnail is highlighted as
 * selected. SubImageRow lays out the items with a LazyRow and shares its LazyListState with
 * ScrollToSelected. ScrollToSelected reruns when selectId changes and scrolls the row so the
 * selected thumbnail comes into view. ThumbnailItem draws one image via Coil and reports its id on
 * tap. Its selection styling depends on the ColorProvider subtype: a border for
 * WhiteColorProvider, and a dark overlay on unselected items for FixedColorProvider.
 */
package app.gallery

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.gallery.model.ImageItem
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette
import app.ui.style.ColorProvider
import app.ui.style.FixedColorProvider
import app.ui.style.WhiteColorProvider

@Composable
public fun ThumbnailItem(
    modifier: Modifier,
    theme: ColorProvider,
    thumbnail: ImageItem,
    id: String,
    selectId: String,
    tag: String?,
    onThumbnailClick: (String) -> Unit,
) {
    // Selection is decided by id equality only, so an empty selectId matches only an item whose id
    // is also empty.
    val isSelected: Boolean = id == selectId

    Box(modifier = modifier) {
        // Only the white theme gets a visible border: 2dp Palette01 when selected, 1dp Palette15
        // otherwise. Other themes get a zero-width transparent stroke.
        val border: BorderStroke =
            if (theme is WhiteColorProvider) {
                BorderStroke(
                    width = if (isSelected) 2.dp else 1.dp,
                    color = if (isSelected)
                        ColorPalette.Palette01
                    else
                        ColorPalette.Palette15,
                )
            }
            else {
                BorderStroke(width = 0.dp, color = Color.Transparent)
            }

        // Built from the caller's modifier, so the size and clip passed in by SubImageRow also
        // apply to the image itself, together with the test tag, click handler and border.
        val thumbnailModifier: Modifier = modifier
            .withTestTag(tag = tag)
            .clickable {
                onThumbnailClick.invoke(id)
            }
            .border(border = border, shape = RoundedCornerShape(4))

        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(thumbnail.imageUrl).crossfade(false).build(),
            contentDescription = null,
            modifier = thumbnailModifier.fillMaxSize(),
        )
        // Under a FixedColorProvider, unselected thumbnails are dimmed by a half-transparent black
        // layer drawn above the image, which leaves the selected one brighter by contrast.
        if (theme is FixedColorProvider && !isSelected) {
            Spacer(modifier = modifier
                    .fillMaxSize()
                    .background(color = Color.Black.copy(alpha = 0.5f),
                        shape = RectangleShape)
            )
        }
    }
}

@Composable
public fun ScrollToSelected(
    thumbnails: List<ImageItem>,
    selectId: String,
    listState: LazyListState,
) {
    // Keyed on selectId, so scrolling runs again only when the selection changes, not when
    // thumbnails changes.
    LaunchedEffect(selectId) {
        // indexOfFirst returns -1 when no id matches, and takeUnless maps that to null.
        val selectedIndex: Int? =
            thumbnails.indexOfFirst { it.id == selectId }
                .takeUnless { it < 0 }

        if (selectedIndex != null) {
            // Counts as visible only if the item lies entirely inside the viewport width. A partly
            // clipped item at either edge still triggers a scroll.
            val isVisible: Boolean = listState.layoutInfo.visibleItemsInfo.any { itemInfo ->
                itemInfo.index == selectedIndex && itemInfo.offset >= 0 &&
                    (itemInfo.offset + itemInfo.size) <= listState.layoutInfo.viewportSize.width
            }

            // No scroll is started while the user is scrolling, so the row is not pulled back
            // during a drag or fling.
            if (!listState.isScrollInProgress && !isVisible) {
                val visibleItems = listState.layoutInfo.visibleItemsInfo

                if (visibleItems.isEmpty()) {
                    listState.animateScrollToItem(index = selectedIndex, scrollOffset = 0)
                } else {
                    // Offset that places the selected item in the middle of the viewport
                    val offsetToScroll: Int =
                        -(listState.layoutInfo.viewportSize.width / 2 - visibleItems.first().size * 0.5).toInt()

                    listState.animateScrollToItem(index = selectedIndex, scrollOffset = offsetToScroll)
                }
            }
        }
        else {
            // When selectId matches no thumbnail, the row animates back to the start.
            listState.animateScrollToItem(index = 0, scrollOffset = 0)
        }
    }
}

@Composable
public fun SubImageRow(
    modifier: Modifier,
    theme: ColorProvider,
    subImage: List<ImageItem>,
    selectId: String,
    tag: String,
    itemTag: String,
    onClick: (String) -> Unit,
) {
    // The same state drives the LazyRow and is read by ScrollToSelected, so the two must keep
    // sharing it.
    val listState: LazyListState = rememberLazyListState()
    LazyRow(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .withTestTag(tag = tag),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        // Every thumbnail gets the same itemTag, so items can be told apart only by their
        // position.
        items(subImage) { item ->
            ThumbnailItem(
                modifier = Modifier.size(80.dp).clip(RoundedCornerShape(4)),
                theme = theme,
                thumbnail = item,
                id = item.id,
                selectId = selectId,
                tag = itemTag,
                onThumbnailClick = onClick,
            )
        }
    }

    // Placed after the row so the effect reads the same listState that the LazyRow lays out.
    ScrollToSelected(thumbnails = subImage, selectId = selectId, listState = listState)
}
