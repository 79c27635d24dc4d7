/*
 * Draws campaign header pieces in Compose: a title bar, an optional subtitle, and a card column
 * with a campaign info block above caller content. showCampaignDates looks up the campaign's
 * status for a shop. From that status it decides whether the name and description show and which
 * localized date line to build. It hands the results to showCampaignInfo, which also uses the
 * status to pick its padding.
 */
package app.campaign.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.campaigns.CampaignDateType as CampaignValidity
import telredex.getCampaignStatus
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.common.ui.theme.RakutenColor
import util.DateUtils

/**
 * Fills the available space and centers the subtitle with 16 dp side padding; a null subtitle
 * leaves the box empty but still taking up space.
 */
@Composable
fun showSubtitle(modifier: Modifier = Modifier, subtitle: String? = null) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        subtitle?.let {
            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = 16.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The dates block appears only when a shop id is given, because the status lookup requires one;
 * body is always drawn after it in the same column.
 */
@Composable
fun showCampaignCard(
    campaign: GeneralCampaign,
    shopId: String?,
    modifier: Modifier = Modifier,
    body: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        shopId?.let {
            showCampaignDates(
                campaign = campaign,
                shopId = shopId,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        body()
    }
}

/**
 * Renders a 48 dp white bar holding one bold, centered line of text limited to a single line, with
 * a 1 dp divider underneath.
 */
@Composable
fun showTitle(title: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(RakutenColor.white, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = RakutenColor.chineseWhite,
            thickness = 1.dp
        )
    }
}

@Composable
fun showCampaignDates(
    campaign: GeneralCampaign,
    shopId: String,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val campaignValidity = getCampaignStatus(campaign, shopId)
    // A DELETED status hides both the name and the description; any other status allows them, and
    // missing values become empty strings.
    val isHaveName = campaignValidity != CampaignValidity.DELETED
    val campaignName: String =
        campaign.name?.value ?: ""

    val isHaveDescription = campaignValidity != CampaignValidity.DELETED
    val campaignDescription: String =
        campaign.description?.value ?: ""

    // branches follow the declaration order of CampaignValidity
    val dateString: String? = when (campaignValidity.ordinal) {
        // For ordinals 0 and 2, the status title is used as a format pattern filled with the live
        // end time; when there is no end time, an empty string is inserted instead.
        0, 2 ->
            String.format(
                stringResource(id = campaignValidity.title),
                campaign.liveEndTime?.let { DateUtils.format(it) }.orEmpty(),
            )
        // Ordinal 3 fills the same kind of pattern with the live start time.
        3 ->
            String.format(
                stringResource(id = campaignValidity.title),
                campaign.liveStartTime?.let { DateUtils.format(it) }.orEmpty(),
            )
        // Ordinals 4 and 5 show the title as it is; any other ordinal yields null, which hides the
        // date line because isShowDate is then false.
        4, 5 -> stringResource(id = campaignValidity.title)
        else -> null
    }

    showCampaignInfo(
        campaignName = campaignName,
        isHaveName = isHaveName,
        campaignDescription = campaignDescription,
        isShowDescription = isHaveDescription,
        campaignDateType = campaignValidity,
        dateString = dateString,
        isShowDate = !dateString.isNullOrEmpty(),
        modifier = modifier,
    )
}

/**
 * Stacks name, description and date on a light gray block. The name row shows whenever isHaveName
 * is true, even when the name is empty, while description and date also need non-empty text.
 */
@Composable
fun showCampaignInfo(
    campaignName: String,
    campaignDescription: String,
    dateString: String? = null,
    campaignDateType: CampaignValidity,
    isHaveName: Boolean,
    isShowDescription: Boolean,
    isShowDate: Boolean,
    modifier: Modifier = Modifier,
) {
    // Only the two VALID statuses get the larger 15 dp padding, applied on every side; all other
    // statuses get 10 dp.
    val hasOptionalDetails =
        (campaignDateType == CampaignValidity.VALID_HAVE_END_TIME ||
                campaignDateType == CampaignValidity.VALID_NO_END_TIME)
    val paddingTopRatio = 15f
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.LightGray, RectangleShape)
            .padding(if (hasOptionalDetails) paddingTopRatio.dp else 10.dp)
    ) {
        if (isHaveName) {
            Text(
                text = campaignName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                color = RakutenColor.charcoalGray,
                fontSize = 20.sp
            )
        }
        if (isShowDescription && campaignDescription.isNotEmpty()) {
            Text(
                text = campaignDescription,
                modifier = Modifier.fillMaxWidth(),
                color = RakutenColor.white,
                fontSize = 15.sp
            )
        }
        if (isShowDate && !dateString.isNullOrEmpty()) {
            Text(
                text = dateString,
                modifier = Modifier.fillMaxWidth(),
                color = RakutenColor.white,
                fontSize = 15.sp
            )
        }
    }
}

/**
 * Holds a lazy-list item content lambda whose only work is calling AddSpacer.
 */
internal object CampaignComposables {
    val campaignComposable: @Composable LazyItemScope.() -> Unit = {
        AddSpacer()
    }
}
