/*
 * Composes the image gallery: a pager of main images with an optional page indicator, then a
 * subtitle and a row of sub images. A single String state holds the selected image id. Tapping a
 * main or sub thumbnail writes that state through ThumbnailSelectHandler or
 * SubThumbnailSelectHandler before calling the caller's callback. The pager, page index and
 * subtitle are all derived from that state on the next composition.
 */
package app.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gallery.model.ImageItem
import app.indicator.showPageIndicator
import app.shop.compose.withTestTag
import app.ui.style.ColorProvider
import app.ui.style.FixedColorProvider
import java.util.Locale

@Composable
fun showImageGallery(
    mainImages: List<ImageItem>,
    subImages: ArrayList<ImageItem>,
    modifier: Modifier,
    selectedState: MutableState<String>,
    title: String,
    count: Int,
    theme: ColorProvider = FixedColorProvider(),
    tags: ImageGalleryTags?,
    onMainSelected: (String) -> Unit,
    onTitleClick: (String) -> Unit,
    onSubSelected: (String) -> Unit,
) {
    // Runs only on first composition: it seeds the caller's state with the first main image id, or
    // an empty string when there are none, and keeps that state object for later recompositions.
    val selectedId: MutableState<String> = remember {
        selectedState.value = mainImages.firstOrNull()?.id ?: ""
        selectedState
    }

    // Read through a delegate, so a change of selected id recomposes this function; the index
    // below falls back to 0 when the id is not a main image, for example after a sub image is
    // picked.
    val currentId: String by selectedId

    // 計算主圖片索引
    val index: Int = mainImages.indexOfFirst { item ->
        item.id == currentId
    }.let { if (it < 0) 0 else it }

    // 主圖片顯示區域
    val mainModifier: Modifier = modifier
        .fillMaxWidth()
        .background(Color.White, RectangleShape)
        .padding(top = 10.dp)
        .withTestTag(tags?.main)

    Column(modifier = mainModifier) {
        // 顯示主圖片區塊
        Box {
            // Handlers are remembered with the callback as key, so a new instance is built only
            // when the caller passes a different lambda; kind 0 makes the title click forward the
            // id unchanged.
            showImagePager(
                modifier = modifier,
                theme = theme,
                images = mainImages,
                selectId = currentId,
                header = title,
                testTag = tags?.pager.orEmpty(),
                onSelected = remember(onMainSelected) { ThumbnailSelectHandler(selectedId, onMainSelected) },
                onConfirm = remember(onTitleClick) { ClickOrDialogHandler(onTitleClick, 0) },
            )

            // 顯示頁面計數器工具列
            if (mainImages.size > 1) {
                // index is a valid position here because it is clamped to 0 and the list has more
                // than one item.
                showPageIndicator(modifier, index, mainImages.size, tags?.counter)
            }
        }

        // 顯示標題區域與副圖片
        if (mainImages.isNotEmpty() && count > 0) {
            // Indexing is in range: the guard ensures the list is non-empty and index lies in 0
            // until size.
            val currentLabel: String = mainImages[index].label ?: ""

            // 決定顯示副標題
            val subtitle: String = if (currentLabel.isNotEmpty()) {
                currentLabel
            } else {
                val label: String = stringResource(R.string.image_gallery_title_fmt)
                // The resource format is filled with count using Taiwan locale rules.
                String.format(Locale.TAIWAN, label, count)
            }

            // 顯示副標題
            showTitleHeader(
                modifier = modifier,
                theme = theme,
                title = null,
                subtitle = subtitle,
                tag = null
            )

            // 顯示副圖片列
            showSubImageRow(
                modifier = modifier,
                theme = theme,
                images = subImages,
                selectedId = selectedId.value,
                title = tags?.subTitle,
                subtitle = tags?.subSubtitle,
                onSelect = remember(onSubSelected) { SubThumbnailSelectHandler(selectedId, onSubSelected) }
            )
        }
    }
}
