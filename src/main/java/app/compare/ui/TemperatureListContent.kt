/*
 * Renders option cards as two-column selectable grids with Compose. drawTemperatureSections and
 * drawButtonRow each build a padded, test-tagged column with a heading, pass their items to
 * drawItemGrid, and finish with a one-dp divider. drawItemGrid pairs the items into rows and draws
 * each one through drawSelectableItem, which marks a card selected when selectedListState's list
 * contains it. A click only forwards the item and its current selected flag to onItemClicked.
 * Nothing here changes the list, so the caller must update it for the cards to recompose with the
 * new state.
 */
package app.compare.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.compose.withTestTag
import model.ButtonInfo
import model.Temperature
import model.TemperatureOption
import theme.DividerColor
import theme.SectionLabelColor
import theme.SelectedBorderColor
import theme.SelectedContainerColor
import theme.TitleTextColor
import theme.UnselectedContainerColor

// The modifier parameter is not applied; the layout always starts from Modifier.
@Composable
fun drawTemperatureSections(
    modifier: Modifier,
    selectedListState: State<SnapshotStateList<ButtonInfo>?>,
    title: String?,
    subtitle: String?,
    onItemClicked: (ButtonInfo, Boolean) -> Unit
) {
    // The title becomes the test tag of the whole section, while subtitle is passed down and tags
    // every card in both grids.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .withTestTag(title)
    ) {
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = stringResource(2131886668), fontSize = 17.sp,
            color = TitleTextColor
        )
        // Both dividers carry weight 1f, so they split the leftover width evenly and keep the
        // label centered between two rules.
        Row(
            modifier = Modifier.padding(vertical = 12.dp)
        ){
            Box(
                modifier = Modifier.padding(vertical = 12.dp).height(1.dp)
                    .background(color = DividerColor)
                    .weight(1f)
            )
            Text(
                modifier = Modifier.padding(horizontal = 16.dp).wrapContentWidth(),
                text = stringResource(2131886670), fontSize = 14.sp,
                fontWeight = R0.o_2.f,
                color = SectionLabelColor
            )
            Box(
                modifier = Modifier.padding(vertical = 12.dp).height(1.dp)
                    .background(color = DividerColor)
                    .weight(1f)
            )
        }
        // Only options whose temperature is ROOM_TEMPERATURE go here. Both grids share
        // selectedListState and onItemClicked, so one selection list spans both sections.
        drawItemGrid(
            items = TemperatureOption.all.filter { it.temperature == Temperature.ROOM_TEMPERATURE },
            selectedListState = selectedListState,
            title = subtitle,
            onItemClicked = onItemClicked
        )
        Row(
            modifier = Modifier.padding(vertical = 12.dp)
        ){
            Box(
                modifier = Modifier.padding(vertical = 12.dp).height(1.dp)
                    .background(color = DividerColor)
                    .weight(1f)
            )
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(2131886669), fontSize = 14.sp,
                fontWeight = R0.o_2.f,
                color = SectionLabelColor
            )
            Box(
                modifier = Modifier.padding(vertical = 12.dp).height(1.dp)
                    .background(color = DividerColor)
                    .weight(1f)
            )
        }
        // The second grid holds only COLD options, so options with any other temperature value are
        // drawn by neither grid.
        drawItemGrid(
            items = TemperatureOption.all.filter { it.temperature == Temperature.COLD },
            selectedListState = selectedListState,
            title = subtitle,
            onItemClicked = onItemClicked
        )
        // Padding comes before height, so the top 16 dp stays empty and only the 1 dp line below
        // it is filled with DividerColor.
        Spacer(
            modifier = Modifier.padding(top = 16.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(color = DividerColor)
        )
    }
}

/**
 * Draws one card whose background, border color and check icon follow selected. A click reports
 * the selected value captured at this composition, so the callback learns the state before the
 * tap, not after it.
 */
@Composable
fun drawSelectableItem(
    modifier: Modifier,
    titled: ButtonInfo,
    selected: Boolean,
    label: String?,
    onItemClicked: (ButtonInfo, Boolean) -> Unit
) =  Card(
    modifier = modifier.withTestTag(label)
        .clickable(enabled = true, onClick = { onItemClicked(titled, selected) }),
    shape = RoundedCornerShape(4),
    backgroundColor = when (selected) {
        true -> SelectedContainerColor
        else -> UnselectedContainerColor
    },
    border = BorderStroke(
        1.dp,
        when (selected) {
            true -> SelectedBorderColor
            else -> DividerColor
        }
    ),
    elevation = 0.dp,
    content = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ){
            Row {
                Column {
                    // The temperature line appears only when temperatureText is non-null, and the
                    // label line is always drawn below it.
                    titled.temperatureText?.let { temp ->
                        Text(
                            text = stringResource(temp),
                            fontSize = 12.sp
                        )
                    }

                    Text(
                        text = stringResource(titled.label),
                        fontSize = 14.sp
                    )
                }
                // The check icon is added only to selected cards, and its description embeds
                // nameId, giving each selected card's icon a distinct description.
                if (selected) {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        imageVector = Icons.Filled.Check,
                        contentDescription = "setup-selection-${titled.nameId}",
                        tint = UnselectedContainerColor
                    )
                }
            }
        }
    }
)

// The modifier parameter is not applied; the layout always starts from Modifier.
@Composable
fun drawButtonRow(
    modifier: Modifier,
    buttonInfo: List<ButtonInfo>,
    selectedListState: State<SnapshotStateList<ButtonInfo>?>,
    title: String?,
    subtitle: String?,
    onItemClicked: (ButtonInfo, Boolean) -> Unit
) {
    // This uses the same padded, test-tagged shell as drawTemperatureSections, but draws the given
    // buttonInfo list as a single grid without splitting it by temperature.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .withTestTag(title)
    ) {
        val temperatureDisplaySection = stringResource(2131886665)
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = temperatureDisplaySection,
            fontSize = 17.sp,
            color = TitleTextColor
        )
        drawItemGrid(
            buttonInfo,
            selectedListState = selectedListState,
            title = subtitle,
            onItemClicked = onItemClicked
        )
        Spacer(
            modifier = Modifier.padding(top = 16.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(color = DividerColor)
        )
    }
}

// Lays the items out two per row, each item taking half of the screen width.
@Composable
fun drawItemGrid(
    items: List<ButtonInfo>,
    selectedListState: State<SnapshotStateList<ButtonInfo>?>,
    title: String?,
    onItemClicked: (ButtonInfo, Boolean) -> Unit
) {
    // Steps by two so each row starts at an even index. An empty list yields the empty range
    // 0..-1, so no rows are drawn.
    for (rowIndex in 0..items.size - 1 step 2) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
        ){
            // Each card gets (screenWidthDp - 41) / 2 dp with integer division. On a 360 dp screen
            // that is 319 / 2 = 159 dp, and two cards plus the 9 dp gap take 327 dp, leaving room
            // for the 16 dp side padding the callers here apply. A null list counts as unselected,
            // since null == true is false.
            drawSelectableItem(
                modifier = Modifier.width(
                    width = ((LocalConfiguration.current.screenWidthDp - 41) / 2).dp
                ),
                titled = items[rowIndex],
                selected = selectedListState.value?.contains(items[rowIndex]) == true,
                label = title,
                onItemClicked = onItemClicked
            )
            // The gap is drawn even when the row has only one card.
            Spacer(modifier = Modifier.width(width = 9.dp))
            // With an odd count the last row holds one card: for five items rowIndex reaches 4,
            // and 5 < 5 fails.
            if (rowIndex + 1 < items.size) {
                drawSelectableItem(
                    modifier = Modifier.width(
                        width = ((LocalConfiguration.current.screenWidthDp - 41) / 2).dp
                    ),
                    titled = items[rowIndex + 1],
                    selected = selectedListState.value?.contains(
                        items[rowIndex + 1]
                    ) == true,
                    label = title,
                    onItemClicked = onItemClicked
                )
            }
        }
    }
}
