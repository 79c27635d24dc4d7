/*
 * Renders filter choices for a search screen: a heading, the item buttons laid out two per row,
 * and then a thin divider. SearchFilterSection works out whether each button is selected by
 * checking whether its item is in the shared snapshot list. SearchFilterButton then draws a
 * bordered card whose colors and corner icon follow that flag. Clicks never change state here;
 * they report the item and its toggled flag through onItemClicked, so the caller must update the
 * list before the buttons change.
 */
package com.valvilio.shopping.search.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R
import com.valvilio.shopping.search.model.SearchFilterButtonInfo

@Composable
fun <T : SearchFilterButtonInfo> SearchFilterButton(
    modifier: Modifier = Modifier,
    item: T,
    isSelected: Boolean = false,
    onItemClicked: (item: T, isSelected: Boolean) -> Unit
) {
    Card(
        modifier = modifier.clickable {
            // The callback receives the requested new state, so tapping a selected button passes
            // false and tapping an unselected one passes true.
            val newIsSelected = !isSelected
            onItemClicked(item, newIsSelected)
        },
        border = BorderStroke(1.dp, if (isSelected) colorResource(id = R.color.myrSunglo) else colorResource(id = R.color.silverChalice)),
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp,
        backgroundColor = if (isSelected) colorResource(id = R.color.myrAlbescentWhite) else Color.White
    ) {
        // The Box stacks the selection icon over the centered title row, so the icon does not push
        // the text aside.
        Box {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = item.title),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = colorResource(id = R.color.myrBlack),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
            // The icon is anchored to the card's bottom-end corner and is drawn only while the
            // item is selected.
            if (isSelected) {
                Image(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    painter = painterResource(id = R.drawable.myr_filter_selected_icon),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * The default maxTextWidth takes off 41 dp, which is the 16 dp start and end padding plus the 9 dp
 * spacer, and halves the rest. For example, a 360 dp screen gives (360 - 41) / 2 = 159 dp per
 * button, with integer division dropping any remainder.
 */
@Composable
fun <T : SearchFilterButtonInfo> SearchFilterSection(
    modifier: Modifier = Modifier,
    @StringRes heading: Int,
    buttonInfo: List<T>,
    selectedListState: State<SnapshotStateList<T>>,
    onItemClicked: (T, isSelected: Boolean) -> Unit,
    maxTextWidth: Int = (LocalConfiguration.current.let { (it.screenWidthDp - 41) / 2 })
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp)
    ) {
        // The caller's modifier is applied to the heading, each row and each button, not to the
        // outer Column, so any size or padding it carries repeats on each of them.
        Text(
            modifier = modifier.padding(bottom = 4.dp),
            text = stringResource(id = heading),
            color = colorResource(id = R.color.myrMineShaft),
            fontSize = 17.sp
        )
        // Two buttons per row
        for (i in buttonInfo.indices step 2) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                SearchFilterButton(
                    modifier = modifier.width(maxTextWidth.dp),
                    item = buttonInfo[i],
                    isSelected = selectedListState.value?.contains(buttonInfo[i]) == true,
                    onItemClicked = onItemClicked
                )
                Spacer(modifier = Modifier.width(9.dp))
                // With an odd count, the last row holds one button; for example, 5 items give rows
                // at i = 0, 2 and 4, and the last row shows only item 4.
                if (i + 1 < buttonInfo.size) {
                    SearchFilterButton(
                        modifier = modifier.width(maxTextWidth.dp),
                        item = buttonInfo[i + 1],
                        isSelected = selectedListState.value?.contains(buttonInfo[i + 1]) == true,
                        onItemClicked = onItemClicked
                    )
                }
            }
        }
        Spacer(Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(colorResource(id = R.color.silverChalice)))
    }
}
