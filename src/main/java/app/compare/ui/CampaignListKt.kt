/*
 * Renders the campaign filter section as a grid of selectable cards, two per row, built from a
 * LiveData that holds a snapshot list of CampaignFilterInfo. CampaignList observes the list and
 * steps through it by twos, building a CampaignItemCard for each index. Each card reads its item
 * by position and reports a click as that position through the caller's callback, so the caller
 * changes selection and the new state comes back through the list. With more than four campaigns
 * and none selected at first, the grid stops after four cards and shows an EmptyState row that
 * reveals the rest when tapped.
 */
package app.compare.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.valvilio.shopping.R
import app.search.model.CampaignFilterInfo
import app.shop.compose.withTestTag

/**
 * Draws the card for filterList[index], so index must be in range or the lookup throws; a selected
 * card gets the primary background and the onPrimary border.
 */
@Composable
fun CampaignItemCard(
    modifier: Modifier,
    filterList: SnapshotStateList<CampaignFilterInfo>,
    campaignKey: String,
    index: Int,
    testTag: String,
    onChanged: (Int) -> Unit
) {
    val campaignFilterInfo = filterList[index]
    val isSelected = campaignFilterInfo.isSelected
    val infoName = campaignFilterInfo.name

    // The cached lambda is rebuilt only when one of its four keys changes; it passes the position,
    // not the campaign, so the caller must resolve index against the same list.
    val onClick = remember(campaignKey, filterList, index, onChanged) {
        { onChanged(index) }
    }

    val filterContent: @Composable () -> Unit = {
        InfoRowContent(isSelected = isSelected, item = campaignFilterInfo, infoName = infoName)
    }

    // The test tag and click handler are added on top of the caller's modifier, which in
    // CampaignList already carries the fixed card width.
    val surfaceModifier = modifier.withTestTag(testTag).clickable(onClick = onClick)

    // Colors defined in XML resources
    val borderColor = if (isSelected) {
        colorResource(id = R.color.product_site_onPrimary)
    } else {
        colorResource(id = R.color.product_site_neutral)
    }

    val shape = RoundedCornerShape(4.dp)

    val backgroundColor = if (isSelected) {
        colorResource(id = R.color.product_site_primary)
    } else {
        m0.w_2.d
    }

    Surface(
        modifier = surfaceModifier,
        shape = shape,
        border = BorderStroke(
            1.dp,
            borderColor
        ),
        color = backgroundColor,
        elevation = 0.dp,
        content = filterContent
    )
}
/**
 * Draws a row with a label and an icon, both centered vertically; the modifier the caller passes,
 * including any click handler, is applied to the row and again to the icon.
 */
@Composable
fun EmptyState(
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = D.b_2.d,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.product_filter_show_more),
            color = colorResource(id = R.color.project_accent_neutral_50),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 18.sp
        )

        Image(
            painter = painterResource(id = 2131230939),
            contentDescription = null,
            modifier = modifier.padding(start = 4.dp)
        )
    }
}

/**
 * itemWidth defaults to half of the screen width minus 41dp, which is the 32dp of column padding
 * plus the 9dp spacer. On a 360dp screen, (360 - 41) / 2 = 159dp, and 159 + 9 + 159 + 32 = 359dp.
 * The caller's modifier is used on the title, rows and cards, not on the outer Column.
 */
@Composable
fun CampaignList(
    modifier: Modifier = Modifier,
    campaigns: MutableLiveData<SnapshotStateList<CampaignFilterInfo>>,
    onItemClicked: (Int) -> Unit,
    campaignKey: String,
    testTag: String,
    itemTestTag: String,
    itemWidth: Int = (LocalConfiguration.current.screenWidthDp - 41) / 2
) {
    val campaignContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .withTestTag(testTag)
        ) {
            Text(
                text = stringResource(id = R.string.product_filter_campaign),
                modifier = modifier.padding(bottom = 4.dp),
                color = colorResource(id = R.color.product_site_tertiary_text),
                fontSize = 17.sp
            )


            // observeAsState gives null until the LiveData holds a value, and then only the title
            // is drawn, with no divider.
            val filterList = campaigns.observeAsState().value
            // isCollapsed is remembered without keys, so its first value comes from the first list
            // seen here and later lists do not reset it.
            if (filterList != null) {
                // Starts expanded when any campaign is already selected
                var isCollapsed by remember { mutableStateOf(filterList.any { item ->
                    item.isSelected
                }) }
                // Each pass builds one row from indices i and i + 1; five campaigns give passes at
                // 0, 2 and 4.
                for ( i in filterList.indices step 2) {
                    Row (
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                    ) {
                        CampaignItemCard(
                            modifier = modifier.width(itemWidth.dp),
                            filterList = filterList,
                            campaignKey = campaignKey,
                            index = i,
                            testTag = itemTestTag,
                            onChanged = onItemClicked
                        )

                        // The spacer is added even when no second card follows.
                        Spacer(modifier = Modifier.width(9.dp))
                        if (i + 1 < filterList.size) {
                            CampaignItemCard(
                                modifier = modifier.width(itemWidth.dp),
                                filterList = filterList,
                                campaignKey = campaignKey,
                                index = i + 1,
                                testTag = itemTestTag,
                                onChanged = onItemClicked
                            )
                        }
                    }

                    // This check runs after the row that starts at index 2, that is, after four
                    // cards. With five campaigns and none selected, cards 0 to 3 show, then the
                    // show-more row, and break skips card 4. Exactly four campaigns never show the
                    // row. A tap sets isCollapsed to true, so on recomposition every card is
                    // drawn.
                    if (i == 2 && filterList.size > 4 && !isCollapsed) {
                        EmptyState(modifier= modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null // disables ripple effect
                        ){
                            isCollapsed = !isCollapsed
                        })
                        break
                    }
                }
                Spacer(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.product_site_neutral))
                )
            }
        }
    }
    // The lambda is called at once, so the section is emitted straight into the caller's layout.
    campaignContent()
}
