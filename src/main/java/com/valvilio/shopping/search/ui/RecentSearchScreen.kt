/*
 * Shows a recent-searches panel: a header with a title and a remove-all icon, a divider, then
 * either the keywords as removable chips in a custom flow layout or an empty message.
 * ComposeFlowLayout measures every child and groups the children into rows by the available width,
 * recording each row's tallest height. It then places the rows top to bottom, aligning each child
 * within its row through childOffset and alignedOffset. RecentSearchScreen holds no state: it
 * builds one ChipInfo per keyword and passes chip clicks, icon clicks and the remove-all click to
 * the caller's lambdas.
 */
package com.valvilio.shopping.search.ui

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.theme.Theme.RecentSearchChipTheme

import kotlin.math.max

import unnamed.ChipInfo
import unnamed.Chip
import app.ui.style.IconStyle

/**
 * Lays out children in rows, starting a new row when the next child does not fit the max width.
 */
@Composable
fun ComposeFlowLayout(
    modifier: Modifier = Modifier,
    itemSpacing: Dp = 6.dp,
    lineSpacing: Dp = 8.dp,
    gravity: Int = Gravity.CENTER,
    content: @Composable () -> Unit
) {
    // Each child is measured with the parent's own constraints, so one child may span the whole
    // row. The reported width is always constraints.maxWidth, however much of it the rows actually
    // use.
    Layout(
        content = content,
        modifier = modifier
    ) { measurables, constraints ->
        val maxRowWidth = constraints.maxWidth

        // rowWidth and rowHeight track the row being filled. contentHeight adds up the finished
        // rows plus one lineSpacing per wrap.
        var rowWidth = 0
        var rowHeight = 0
        var contentHeight = 0

        // These lists are parallel: entry i holds row i's tallest child height and that row's
        // placeables, and the placement pass reads both by the same index.
        val heightList = mutableListOf<Int>()
        val itemListRow = mutableListOf<List<Placeable>>()
        var currentRow = mutableListOf<Placeable>()

        measurables.forEachIndexed { index, measurable ->
            val placeable = measurable.measure(constraints)
            val itemWidth = placeable.width
            val itemHeight = placeable.height
            // Example at density 1 with maxWidth 100 and widths 40, 40 and 30: the first item
            // costs 40; the second costs 46, so rowWidth becomes 86; the third costs 36, more than
            // the 14 left, so it opens a second row.
            val widthWithSpacing = itemWidth + if (index == 0) 0 else itemSpacing.toPx().toInt()

            val remainingRowWidth = maxRowWidth - rowWidth

            // Wrapping compares the item width, including its leading item spacing, against the
            // room left. A wrapped item starts the new row with no leading spacing.
            if (widthWithSpacing > remainingRowWidth) {
                heightList.add(rowHeight)
                itemListRow.add(currentRow)

                currentRow = mutableListOf()
                currentRow.add(placeable)

                // With row heights 24 and 20 and a lineSpacing of 8, the total ends as 24 + 8 + 20
                // = 52.
                contentHeight += rowHeight
                rowHeight = itemHeight
                contentHeight += lineSpacing.toPx().toInt()
                rowWidth = itemWidth
            } else {
                rowWidth += widthWithSpacing
                rowHeight = max(rowHeight, itemHeight)
                currentRow.add(placeable)
            }

            // The last row is closed only here. With no children the loop never runs, so the
            // layout gets height 0 and no rows are placed.
            if (index == measurables.size - 1) {
                contentHeight += rowHeight
                heightList.add(rowHeight)
                itemListRow.add(currentRow)
            }
        }

        val totalWidth = maxRowWidth
        val totalHeight = contentHeight

        layout(totalWidth, totalHeight) {
            var top = 0
            val rowsCount = itemListRow.size
            for (rowIndex in 0 until rowsCount) {
                val spaceList = itemListRow[rowIndex]
                val lineHeight = heightList[rowIndex]
                var left = 0

                spaceList.forEach { place ->
                    place.placeRelative(left, place.childOffset(gravity, lineHeight, top))
                    left += place.width + itemSpacing.toPx().toInt()
                }
                // Advances by the row height plus lineSpacing, matching how contentHeight was
                // summed, so the last row ends exactly at totalHeight.
                top += lineHeight + lineSpacing.toPx().toInt()
            }
        }
    }
}

/**
 * Turns the row's top and height into this child's y position for the given gravity.
 */
private fun Placeable.childOffset(gravity: Int, lineHeight: Int, topOffset: Int): Int {
    val heightCh = height
    return Alignment.alignedOffset(
        gravity = gravity,
        lineHeight = lineHeight,
        topOffset = topOffset,
        childHeight = heightCh
    )
}

private fun Alignment.Companion.alignedOffset(
    gravity: Int,
    lineHeight: Int,
    topOffset: Int,
    childHeight: Int,
): Int {
    var res = topOffset
    // Only the exact constants CENTER, BOTTOM and TOP are matched. Any other value, such as
    // Gravity.CENTER_VERTICAL, leaves the child at the row's top. Centering uses integer division,
    // so a child 5px shorter than its row sits 2px down.
    when (gravity) {
        Gravity.CENTER -> res += ((lineHeight - childHeight) / 2)
        Gravity.BOTTOM -> res += lineHeight - childHeight
        Gravity.TOP -> Unit
    }
    return res
}

/**
 * The default parameters let the preview render with no keywords, which shows the empty message.
 * maxTextWidth defaults to the screen width in dp minus 80.
 */
@Composable
@Preview
fun RecentSearchScreen(
    modifier: Modifier = Modifier,
    keywords: List<String> = listOf(),
    onRecentItemClicked: (ChipInfo) -> Unit = {},
    onRecentItemRemoved: (ChipInfo) -> Unit = {},
    onRemoveAll: () -> Unit = {},
    maxTextWidth: Int = (LocalConfiguration.current.screenWidthDp - 80),
) {
    // The whole panel scrolls vertically, with padding on the start, top and end but none at the
    // bottom.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(Color.White)
            .padding(start = 16.dp, top = 17.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.recent_searches),
                color = colorResource(id = R.color.grey),
                style = TextStyle(
                    fontSize = 14.sp
                )
            )

            // The remove-all icon appears only when there is something to remove, and its click
            // goes straight to onRemoveAll.
            if (keywords.isNotEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_iconfinder_close_2063235),
                    contentDescription = null,
                    modifier = Modifier.clickable(enabled = true, onClick = onRemoveAll)
                )
            }
        }
        Divider(
            modifier = Modifier.padding(
                start = 0.dp, top = 9.dp, end = 0.dp, bottom = 8.dp
            ),
            color = colorResource(id = R.color.grey_divider)
        )


        if (keywords.isNotEmpty()) {
            ComposeFlowLayout {
                // Each chip's id is its position in keywords as a string. Duplicate keywords
                // therefore still get distinct ids, but the ids shift whenever an earlier keyword
                // is removed.
                keywords.forEachIndexed { index, s ->

                    val chipInfo = ChipInfo(
                        id = index.toString(),
                        name = s,
                        isSelected = false,
                        priority = 0,
                        order = 0,
                    )

                    // A new theme is created for every chip, and its values are copied into an
                    // anonymous IconStyle.
                    val theme = RecentSearchChipTheme()

                    // The caller's lambdas are passed to Chip unchanged, so whatever Chip hands to
                    // onClick and onIconClick reaches onRecentItemClicked and onRecentItemRemoved
                    // directly.
                    Chip(
                        modifier = Modifier,
                        chipInfo = chipInfo,
                        chipTheme = object : IconStyle {
                            override val visible = theme.textCollapsible
                            override val iconResId = theme.deleteButtonPainter
                            override val backgroundColor = theme.selectedBackground
                            override val iconColor = theme.selectedBorder
                            override val borderWidth = theme.textMaxWidth
                        },
                        onClick = onRecentItemClicked,
                        onIconClick = onRecentItemRemoved,
                    )

                }

            }
        } else {
            // Shown in place of the flow layout when keywords is empty, under the same header and
            // divider.
            Text(
                text = stringResource(id = R.string.no_recent_search),
                color = colorResource(id = R.color.medium_grey),
                fontSize = 14.sp
            )
        }

    }

}
