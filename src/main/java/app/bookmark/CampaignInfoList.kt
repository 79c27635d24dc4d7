/*
 * Turns each campaign into at most one small tag, in list order. The label text comes from the
 * ordinal of the campaign's UI config: label functions for quantity and spend discounts, string
 * resources for some kinds, and a formatted free-shipping threshold taken from styleModel. A
 * campaign whose label ends up empty draws nothing. Highlighted tags are filled Palette01 with
 * white text; the others are white with Palette01 text, and both have a Palette01 border.
 */
package app.bookmark

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.product.model.ProductCampaigns
import app.search3.CampaignInfo
import app.ui.style.ColorPalette
import telredex.AmountRangeLabelFunction
import telredex.SingleAmountLabelFunction
import com.valvilio.shopping.search.model.CampaignStrModel
import kotlin.jvm.internal.Ref

/**
 * styleModel is read only for ordinal 7; any other campaign information comes from each
 * CampaignInfo.
 */
@Composable
fun CampaignInfoList(
    campaigns: ArrayList<CampaignInfo>,
    styleModel: ProductCampaigns
) {
            for (campaignInfo in campaigns) {
                val uiConfig = campaignInfo.campaignUIConfig
                val strModel: CampaignStrModel? = campaignInfo.data
                val ordinal = uiConfig.ordinal
                val labelRes = uiConfig.resourceId
                // campaign starts empty, and only a non-empty value reaches the Box at the end.
                var campaign = ""

                var isHighlight = false
                when (ordinal) {
                    // quantity based discount
                    0, 1 -> {
                        val context = LocalContext.current
                        // The label function writes its result into labelHolder; if either value
                        // is null it is never called, so the label stays "".
                        val labelHolder = Ref.ObjectRef<String>()
                        labelHolder.element = ""

                        val minimum_quantity = strModel?.minimum_quantity
                        val discount_value = strModel?.discount_value
                        val labelFunction = SingleAmountLabelFunction(labelHolder, context, campaignInfo)
                        if (minimum_quantity != null && discount_value != null) {
                            labelFunction.invoke(minimum_quantity, discount_value)
                        }

                        campaign = labelHolder.element
                        isHighlight = false
                    }
                    // spend based discount
                    2, 3 -> {
                        val context = LocalContext.current
                        val labelHolder = Ref.ObjectRef<String>()
                        labelHolder.element = ""
                        val minimum_spend = strModel?.minimum_spend
                        val discount_value = strModel?.discount_value
                        // This follows the same pattern as the quantity case, but uses
                        // minimum_spend and the range label function.
                        val labelFunction = AmountRangeLabelFunction(labelHolder, context, campaignInfo)
                        if (minimum_spend != null && discount_value != null) {
                            labelFunction.invoke(minimum_spend, discount_value)
                        }

                        campaign = labelHolder.element
                        isHighlight = false
                    }
                    // Ordinals 5 and 6 both use the config's resource as is and differ only in
                    // highlighting.
                    5 -> {
                        campaign = stringResource(labelRes)
                        isHighlight = false
                    }
                    6 -> {
                        campaign = stringResource(labelRes)
                        isHighlight = true
                    }
                    // minimum spend for free shipping
                    7 -> {
                        // With no threshold the label stays empty and no tag is drawn.
                        styleModel.minimunSpendForFreeShipping?.let { longValue ->
                            if (longValue > 0L) {
                                val format = LocalContext.current
                                    .getString(labelRes)
                                // The threshold is divided by 100 with whole-number division
                                // before formatting; for example, 12345 becomes 123.
                                campaign = String.format(format, longValue / 100)
                            }
                        }
                        // The highlight flag is set even when no threshold applies, but the empty
                        // label still keeps the tag from being drawn.
                        isHighlight = true
                    }
                    else -> {
                        isHighlight = false
                    }
                }
                if (campaign.length != 0) {
                    val tint =
                        if (isHighlight) ColorPalette.Palette01
                        else ColorPalette.White
                    val shape = RoundedCornerShape(4.dp)
                    val borderColor = ColorPalette.Palette01
                    // The border is always Palette01; the text color is white only when the fill
                    // is Palette01.
                    val textColor = if (isHighlight) ColorPalette.White else borderColor
                    Box(
                        Modifier.background(tint, shape).border(1.dp, borderColor, shape)
                            .padding(horizontal = 4.dp)
                    ) {
                        Text(campaign, style = TextStyle(color = textColor, fontSize = 12.sp))
                    }
                }
            }
        }
