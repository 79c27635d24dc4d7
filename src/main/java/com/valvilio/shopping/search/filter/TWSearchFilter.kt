/*
 * Builds the filter strings for "tw" searches from the user's SearchSettings. Every public search
 * goes through buildFilter, which turns the settings into calls on a SearchFilter.Builder. The
 * caller then adds its own expression and calls build(). Test-item inclusion, shop status and the
 * filter level depend on the page, the build strategy and caller flags.
 */
package com.valvilio.shopping.search.filter

import com.valvilio.shopping.App
import com.valvilio.shopping.Config
import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.category.CategoryBuilder
import jp.co.valvilio.api.globalmall.model.GMLabel
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import java.util.Date

class TWSearchFilter(private val settings: SearchSettings, private val page: GMRuleComponent.Page) : SearchFilter() {

    /**
     * The demo-shop flag is passed as the forced test-item switch. The campaign id is then added
     * as a "frame_campaign_ids" expression on top of the common filter.
     */
    fun searchByCampaign(campaignId: String, isIncludeDemoShop: Boolean, isAdultIncluded: Boolean): List<String> {
        val builder = buildFilter(settings, page, null, null, isIncludeDemoShop, isAdultIncluded)
        builder.addExpression("frame_campaign_ids", campaignId)
        return builder.build()
    }

    /**
     * Never forces test items or adult content. Shop status 1 is always added here, even when
     * buildFilter has already added it.
     */
    fun searchByShopUrl(shopUrl: String): List<String> {
        val builder = buildFilter(settings, page, null, null, false, false)
        builder.addExpression("shop_url", shopUrl)
        builder.addShopStatus(1)
        return builder.build()
    }

    fun searchByItemIds(
        searchByIdFilter: SearchExpression.Builder<*>?,
        itemIDs: List<String>?,
        forcedIncludeTestItem: Boolean,
        isAdultIncluded: Boolean
    )
            : List<String> {
        // Adds no search-specific expression. itemIDs only take effect when the settings carry a
        // non-empty shopId.
        return buildFilter(settings, page, searchByIdFilter, itemIDs, forcedIncludeTestItem, isAdultIncluded)
            .build()
    }

    /**
     * Uses the page parameter rather than the property of the same name. It returns the builder
     * unbuilt so callers can append expressions first.
     */
    fun buildFilter(
        searchSettings: SearchSettings,
        page: GMRuleComponent.Page,
        searchByIdFilter: SearchExpression.Builder<*>?,
        itemIds: List<String>?,
        forcedIncludeTestItem: Boolean,
        isAdultIncluded: Boolean
    )
            : SearchFilter.Builder {
        val queryBuilder = SearchFilter.Builder("tw")
        // The same Date is reused when adFlag is set, so both margin-date calls carry the same
        // moment.
        val today = Date()
        queryBuilder.setMarginDate(today)

        queryBuilder.setInventoryExist(!searchSettings.includeSoldOutFlag)
        // When test items are included, the test restriction is reset and shop status 1 is added.
        if (shouldIncludeTestItem(forcedIncludeTestItem)) {
            queryBuilder.resetTest()
            queryBuilder.addShopStatus(1)
        }

        if (searchSettings.shippingFlag) {
            queryBuilder.setFreeShipping(searchSettings.shippingFlag)
        }
        // Both price bounds are always set as Doubles, whatever their values.
        queryBuilder.setMinPrice(searchSettings.filter.minPrice.toDouble())
        queryBuilder.setMaxPrice(searchSettings.filter.maxPrice.toDouble())
        val shopId = searchSettings.shopId
        // A null or empty shopId skips both the shop restriction and the item-id restriction.
        if (shopId?.isNotEmpty() == true) {
            queryBuilder.setShopId(shopId)
            if (itemIds != null && itemIds.isNotEmpty()) {
                queryBuilder.setShopItems(shopId, itemIds)
            }
        }

        queryBuilder.setReviewedOnly(searchSettings.reviewsFlag)

        val merchantId = searchSettings.merchantId
        if (merchantId != null && merchantId.isNotEmpty()) {
            queryBuilder.setMerchantId(merchantId)
        }

        // Explicit shop statuses are added one by one. Only when there are none does the
        // shop-search page default to status 1.
        val shopStatus = searchSettings.shopStatus
        if (shopStatus != null && shopStatus.isNotEmpty()) {
            for (value in shopStatus) {
                queryBuilder.addShopStatus(value)
            }
        } else if (GMRuleComponent.Page.SHOP_SEARCH == page) {
            queryBuilder.addShopStatus(1)
        }

        if (searchByIdFilter != null) {
            queryBuilder.setSearchByIdBuilder(searchByIdFilter)
        }
        // Each promotion flag adds its own campaign type, so several flags add several types.
        if (searchSettings.saleFlag) {
            queryBuilder.addFrameCampaignType(TWSearchDocs.FrameCampaignType.DISCOUNT)
        }
        if (searchSettings.pointsFlag) {
            queryBuilder.addFrameCampaignType(TWSearchDocs.FrameCampaignType.POINT)
        }
        if (searchSettings.bundleFlag) {
            queryBuilder.addFrameCampaignType(TWSearchDocs.FrameCampaignType.BUNDLE)
        }
        if (searchSettings.orderDiscountFlag) {
            queryBuilder.addFrameCampaignType(TWSearchDocs.FrameCampaignType.ODC)
        }
        if (searchSettings.couponFlag) {
            queryBuilder.addFrameCampaignType(TWSearchDocs.FrameCampaignType.COUPON)
        }
        if (searchSettings.adFlag) {
            queryBuilder.setMargin(true).setMarginDate(today)
        }
        queryBuilder.setPeriodicCampaignUuids(searchSettings.periodicCampaignsFlags)
        queryBuilder.setPaymentUuids(searchSettings.paymentsFlagUUIDs)
        queryBuilder.setShippingUuids(searchSettings.shippingFlagUUIDs)
        queryBuilder.setPrivateSaleIncluded(searchSettings.isPrivateSale())

        // A categoryId of "0" is treated as no shop category.
        searchSettings.shopCategory?.let { category ->
            if (category.categoryId != "0") {
                queryBuilder.setCategoryIds(category.categoryId)
            }
        }

        queryBuilder.setBrandIds(searchSettings.brandIds)

        // Both labels are passed in either branch below; only the filter level differs.
        val exclusionList = ArrayList<GMLabel>()
        exclusionList.add(GMUtils.getNoRankingLabel())
        exclusionList.add(GMUtils.getAdultLabel())
        // USER_DIRECTED_RAKUTEN is chosen only when App.isFlagSet is false, the page disallows
        // adult search and the caller did not ask for adult items.
        if (!App.isFlagSet
            && !GMUtils.isAdultSearchAllowed(page) && !isAdultIncluded
        ) {
            queryBuilder.setFilterLevel(SearchFilter.FilterLevel.USER_DIRECTED_RAKUTEN, exclusionList)
        } else {
            queryBuilder.setFilterLevel(SearchFilter.FilterLevel.USER_DIRECTED_SHOP, exclusionList)
        }

        val category = searchSettings.rakutenCategory
        if (category != null) {
            val categoryFilterBuilder = CategoryBuilder.createFilterBuilder(category.categoryId)
            // createFilterBuilder can return null, and then no category filter is set.
            if (categoryFilterBuilder != null) {
                queryBuilder.setCategoryBuilder(categoryFilterBuilder)
            }
        }

        // Each of these optional settings is applied only when it is non-null.
        searchSettings.shopUrl?.let { shopUrl ->
            queryBuilder.setShopUrl(shopUrl)
        }

        searchSettings.baseSku?.let { baseSku ->
            queryBuilder.setBaseSku(baseSku)
        }

        searchSettings.exactMatch?.let { exactMatch ->
            queryBuilder.setExactMatch(exactMatch)
        }
        return queryBuilder
    }

    /**
     * Needs Config.IS_TEST_PRODUCT_INCLUDED, plus either a non-release build or a forced request.
     */
    private fun shouldIncludeTestItem(forcedIncludeTestItem: Boolean): Boolean {
        return (Config.IS_TEST_PRODUCT_INCLUDED
                && (!CurrentBuildStrategy.strategy.isRelease || forcedIncludeTestItem))
    }
}
