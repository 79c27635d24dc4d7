/*
 * Builds product-card units for one listing item and renders its campaign tags. Each get builder
 * creates a ProductCardUnitModel from the index as a string, the group id and the mediator. It
 * stores the item as the unit's data and sets a composable lambda that builds the matching content
 * object and invokes it with the modifier and mediator it is given. ProductTags works separately:
 * it turns the item's search docs into campaign infos and draws each one as a bordered tag in a
 * flow layout.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.foundation.BorderStroke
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

import com.valvilio.shopping.campaigns.combineBundleCampaignText
import com.valvilio.shopping.campaigns.combineODCCampaignText
import com.valvilio.shopping.campaigns.formatFreeShippingText
import com.valvilio.shopping.common.productlisting.ProductListingItemViewModel
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.search.CampaignStatus
import com.valvilio.shopping.search.buildCampaignInfos
import com.valvilio.shopping.search.ui.ComposeFlowLayout

object ProductUIUnitFactory {
    fun getShopNameUnit(
        index: Int,
        groupId: String,
        productListingItemViewModel: ProductListingItemViewModel,
        mediator: Mediator?
    ): ProductCardUnitModel<ProductListingItemViewModel> {

        // The index is passed as its decimal string, so index 3 becomes "3".
        return ProductCardUnitModel<ProductListingItemViewModel>(
            index.toString(),
            groupId,
            mediator
        ).apply {
            setData(productListingItemViewModel)
            // The lambda's mediator parameter shadows this function's mediator argument, so the
            // content gets whatever mediator the caller of composableFunc passes. A new
            // ShopNameContent is built on each invocation.
            this.composableFunc = { modifier, mediator -> ShopNameContent(this, productListingItemViewModel)(modifier, mediator) }
        }
    }

    /**
     * Same construction as the shop name unit, with the composable wired to ProductImageContent.
     */
    fun getProductImage(
        index: Int,
        groupId: String,
        productListingItemViewModel: ProductListingItemViewModel,
        mediator: Mediator?
    ): ProductCardUnitModel<ProductListingItemViewModel> {

        return ProductCardUnitModel<ProductListingItemViewModel>(
            index.toString(),
            groupId,
            mediator
        ).apply {
            setData(productListingItemViewModel)
            this.composableFunc = { modifier, mediator -> ProductImageContent(this, productListingItemViewModel)(modifier, mediator) }
        }
    }


    /**
     * Same pattern, with the composable drawing the product status label content.
     */
    fun getProductStatusLabelUnit(
        index: Int,
        groupId: String,
        productListingItemViewModel: ProductListingItemViewModel,
        mediator: Mediator?
    ): ProductCardUnitModel<ProductListingItemViewModel> {

        return ProductCardUnitModel<ProductListingItemViewModel>(
            index.toString(),
            groupId,
            mediator
        ).apply {
            setData(productListingItemViewModel)
            this.composableFunc = { modifier, mediator -> ProductStatusLabelUnitContent(this, productListingItemViewModel)(modifier, mediator) }
        }
    }

    /**
     * Same pattern, with the composable wired to PricesUnitContent for this item.
     */
    fun getPricesUnit(
        index: Int,
        groupId: String,
        productListingItemViewModel: ProductListingItemViewModel,
        mediator: Mediator?
    ): ProductCardUnitModel<ProductListingItemViewModel> {

        return ProductCardUnitModel<ProductListingItemViewModel>(
            index.toString(),
            groupId,
            mediator
        ).apply {
            setData(productListingItemViewModel)
            this.composableFunc = { modifier, mediator -> PricesUnitContent(this, productListingItemViewModel)(modifier, mediator) }
        }
    }

    /**
     * Same pattern, with the composable wired to the product name content.
     */
    fun getProductNameUnit(
        index: Int,
        groupId: String,
        productListingItemViewModel: ProductListingItemViewModel,
        mediator: Mediator?
    ): ProductCardUnitModel<ProductListingItemViewModel> {

        return ProductCardUnitModel<ProductListingItemViewModel>(
            index.toString(),
            groupId,
            mediator
        ).apply {
            setData(productListingItemViewModel)
            this.composableFunc = { modifier, mediator -> ProductNameUnitContent(this, productListingItemViewModel)(modifier, mediator) }
        }
    }

    /**
     * Same pattern, with the composable wired to the rating bar with score content.
     */
    fun getRatingBarWithScoreUnit(
        index: Int,
        groupId: String,
        productListingItemViewModel: ProductListingItemViewModel,
        mediator: Mediator?
    ): ProductCardUnitModel<ProductListingItemViewModel> {
        return ProductCardUnitModel<ProductListingItemViewModel>(
            index.toString(),
            groupId,
            mediator
        ).apply {
            setData(productListingItemViewModel)
            this.composableFunc = { modifier, mediator -> RatingBarWithScoreContent(this, productListingItemViewModel)(modifier, mediator) }
        }
    }

    /**
     * Draws one tag per campaign info derived from the item's search docs. Each campaign status
     * picks the tag's text and whether it uses the filled discount style or the outlined style.
     */
    @Composable
    fun ProductTags(modifier: Modifier = Modifier, model: ProductListingItemViewModel) {
        // If searchDocs is null or yields no campaign infos, nothing is emitted, not even an empty
        // flow layout.
        model.searchDocs?.buildCampaignInfos()?.apply {
            if (this.isNotEmpty()) {
                ComposeFlowLayout(modifier = modifier) {
                    // this@apply is needed to reach the campaign info list, because plain this
                    // would refer to a receiver of the flow layout's content lambda.
                    this@apply.forEach { campaignInfo ->
                        var text = ""
                        var isDiscount = false

                        when (campaignInfo.campaignStatus) {
                            CampaignStatus.MIN_PURCHASE_FREE_SHIPPING -> {
                                // Minimum-purchase free shipping builds its text from the whole
                                // search docs plus the status, not from a fixed string resource.
                                text = formatFreeShippingText(
                                    context = LocalContext.current,
                                    searchDocs = model.searchDocs,
                                    campaignStatus = campaignInfo.campaignStatus
                                )
                                // Only the two free-shipping statuses set isDiscount to true,
                                // which selects the filled red tag.
                                isDiscount = true
                            }
                            CampaignStatus.BOGO, CampaignStatus.COUPON -> {
                                text = stringResource(campaignInfo.campaignStatus.resourceId)
                                isDiscount = false
                            }
                            CampaignStatus.FREE_SHIPPING -> {
                                text = stringResource(campaignInfo.campaignStatus.resourceId)
                                isDiscount = true
                            }
                            CampaignStatus.POINT -> {
                                // The rate is read again from the search docs, not from
                                // campaignInfo, and if it is null the text stays empty.
                                val point = model.searchDocs?.itemPointRate
                                point?.let {
                                    // The resource string is a format pattern filled with the rate
                                    // as a Long. If the rate is a floating value, a rate of 2.7
                                    // shows as 2.
                                    text = String.format(
                                        stringResource(campaignInfo.campaignStatus.resourceId),
                                        point.toLong()
                                    )
                                }

                                isDiscount = false
                            }
                            // Both ODC variants share one text combiner, which receives the full
                            // campaign info so that it can tell amount and percent-off apart.
                            CampaignStatus.ODC_CAMPAIGN_AMOUNT,
                            CampaignStatus.ODC_CAMPAIGN_PERCENT_OFF -> {
                                text = combineODCCampaignText(
                                    context = LocalContext.current,
                                    campaignInfo = campaignInfo,
                                )
                                isDiscount = false
                            }
                            // The bundle amount and percent-off variants likewise share one
                            // combiner that reads the full campaign info.
                            CampaignStatus.BUNDLE_CAMPAIGN_AMOUNT, CampaignStatus.BUNDLE_CAMPAIGN_PERCENT_OFF -> {
                                text = combineBundleCampaignText(
                                    context = LocalContext.current,
                                    campaignInfo = campaignInfo
                                )
                                isDiscount = false
                            }
                            else -> {}

                        }


                        // Discount tags get a light red fill, and other tags get a white fill.
                        // Every tag keeps the same 1dp light red border with 4dp rounded corners.
                        Box(
                            modifier = Modifier
                                .background(
                                    if (isDiscount) RakutenColor.lightRed else RakutenColor.white,
                                    shape = RoundedCornerShape(
                                        4.dp
                                    )
                                )
                                .border(BorderStroke(1.dp, RakutenColor.lightRed), RoundedCornerShape(4.dp))
                                .padding(horizontal = 2.dp)
                        ) {
                            // The text colour is the reverse of the fill: white on light red for
                            // discounts and light red on white otherwise, so the text always
                            // contrasts with the background.
                            Text(
                                text = text, style = TextStyle(
                                    color = if (isDiscount) RakutenColor.white else RakutenColor.lightRed,
                                    fontSize = 12.sp
                                )
                            )

                        }
                    }
                }
            }
        }
    }


}
