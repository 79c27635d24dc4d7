/*
 * Draws a titled block of period-campaign filter toggles from LiveData, two cards per row, then a
 * divider. PeriodCampaignUI observes the LiveData, copies the current list into a snapshot-state
 * list and passes that list and an index to CampaignFilterButton for each card. A click flips
 * isSelected on that item in place and then hands the whole list to onItemClicked. With more than
 * four items, only the first two rows show until the expand control is tapped. ExpandableButton
 * only draws the label and chevron; the caller's modifier supplies its click handling.
 */
package com.valvilio.shopping.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData

import com.valvilio.shopping.R
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.common.tracking.RATService
import app.search.model.CampaignFilterInfo

/**
 * The default maxTextWidth takes 41 dp of padding and gap off the screen width and halves it with
 * integer division, so a 360 dp screen gives (360 - 41) / 2 = 159 dp per card.
 */
@Composable
fun PeriodCampaignUI(
    modifier: Modifier = Modifier,
    campaigns: LiveData<List<CampaignFilterInfo>?>,
    onItemClicked: ((List<CampaignFilterInfo>) -> Unit),
    keyword: String = "",
    maxTextWidth: Int = (LocalConfiguration.current.screenWidthDp-16-8-16-1)/2) {
    // The Column uses a fresh Modifier, while the caller's modifier is applied to the title, the
    // rows, each card and the expand control.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.search_options_scene_title),
            modifier = modifier.padding(bottom = 4.dp),
            color = colorResource(id = R.color.black_2b2d33),
            fontSize = 17.sp)
        // observeAsState yields null until the LiveData holds a non-null list; in that case only
        // the title is drawn, with no rows and no divider.
        campaigns.observeAsState().unwrapCampaignList()?.let {
            // The collapsed state starts expanded when any item is already selected, so selected
            // cards are never hidden; remember keeps the value across recompositions.
            val expanded = remember { mutableStateOf(it.any { item -> item.isSelected }) }
            // Two buttons per row
            for (index in it.indices step 2) {
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    CampaignFilterButton(
                        modifier = modifier.width(maxTextWidth.dp),
                        campaigns = it,
                        keyword = keyword,
                        index = index,
                        onItemClicked = onItemClicked)
                    Spacer(modifier=Modifier.width(9.dp))
                    // With an odd count the last row has only the left card and the spacer.
                    if (index + 1 < it.size) {
                        CampaignFilterButton(
                            modifier = modifier.width(maxTextWidth.dp),
                            campaigns = it,
                            keyword = keyword,
                            index = index+1,
                            onItemClicked = onItemClicked)
                    }
                }
                // Collapsed: show only the first rows and an expand button
                if (index==2 && it.size>4 && !expanded.value) {
                    // This appears after the second row (items 2 and 3) when the list has more
                    // than four items and is still collapsed. With 5 items, items 0 to 3 show and
                    // item 4 stays hidden until the control is tapped.
                    ExpandableButton(
                        modifier = modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Writing the state triggers recomposition, and the loop then
                                // draws every row.
                                expanded.value = true
                            }
                    )
                    // Leaving the loop here keeps the remaining rows out of the composition while
                    // collapsed.
                    break
                }
            }
            // The divider is drawn in both the collapsed and the expanded layout.
            Spacer(modifier=Modifier
                .padding(top=16.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(colorResource(id = R.color.grey_c8ccd3))
            )
        }
    }
}

/**
 * Draws one card for campaigns[index], which must be a valid index. Its background, border and
 * check mark depend on isSelected as read during composition, and its text color depends on
 * priority. A click toggles isSelected on that item in place, passes the full list to
 * onItemClicked, and then sends a tap event and a campaign-filter event carrying the new selection
 * value.
 */
@Composable
fun CampaignFilterButton(modifier: Modifier = Modifier,
                         campaigns: SnapshotStateList<CampaignFilterInfo>,
                         keyword: String = "",
                         index: Int,
                         onItemClicked: ((List<CampaignFilterInfo>) -> Unit)) {
    val isSelected = campaigns[index].isSelected
    val name = campaigns[index].name
    val clickHandler = remember(campaigns, index, onItemClicked, keyword) {
        {
            // The toggle runs before the callback, so onItemClicked and the tracking call both see
            // the new value.
            campaigns[index].isSelected = !campaigns[index].isSelected
            onItemClicked.invoke(campaigns)
            RATService.instance.trackTap("search-options:filter-period-campaign-button.tap")
            GATrackingService.trackCampaignFilter(keyword,
                "period_campaign", campaigns[index].isSelected)
        }
    }
    Card(
        modifier = modifier
            .clickable(
                enabled = true,
                onClick = clickHandler),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = if (isSelected) colorResource(id = R.color.red_f5f0f1) else Color.White,
        border = BorderStroke(1.dp, if (isSelected) colorResource(id = R.color.red_rat) else colorResource(
            id = R.color.grey_c8ccd3)),
        elevation=0.dp
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // A priority of 1 gives red text; any other value gives grey-blue.
            val textColor = if (campaigns[index].priority==1)
                colorResource(id = R.color.red_ea0000) else colorResource(id = R.color.greyblue_727683)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Names longer than the card width are cut to one ellipsized line.
                Text(
                    text = name,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.Center)
            }
            if (isSelected) {
                // The Box places the check marker in the bottom-end corner, on top of the text
                // row.
                Image(
                    painter = painterResource(id = R.drawable.ic_marker_check),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd)
                )
            }
        }
    }
}

/**
 * Shows the expand label and a down chevron centered in a row. The caller's modifier is applied
 * both to the row and to the image, so a clickable passed in covers both.
 */
@Composable
fun ExpandableButton(modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text=stringResource(id = R.string.expand_filters),
            color = colorResource(id = R.color.greyblue_727683),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 18.sp
        )
        Image(
            painter = painterResource(id = R.drawable.ic_chevons_down),
            contentDescription = null,
            modifier = modifier.padding(start=4.dp)
        )
    }
}

/**
 * Returns null when the state holds no list. Otherwise it returns a new SnapshotStateList holding
 * the same item objects, built again on each call.
 */
fun State<List<CampaignFilterInfo>?>.unwrapCampaignList() = value?.toMutableStateList()
