/*
 * Maps each supported endpoint to the string used to identify it and to the classes for its query
 * parameters, success response and error response. Each class field is bounded with `out`, so an
 * entry can name a specific subclass while callers still read it as the base type. Entries that
 * pass no arguments keep the defaults: an empty string and the base QueryParams and
 * UpstreamResponse classes. The companion's fromValue does the reverse lookup, from a string back
 * to an entry, and falls back to UNKNOWN when nothing matches.
 */
package com.valvilio.rakutenapi

import com.valvilio.rakutenapi.model.UpstreamResponse
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.rakutenapi.model.addon.AddOnErrorResponse
import com.valvilio.rakutenapi.model.addon.AddOnGetResponse
import com.valvilio.rakutenapi.model.addon.AddOnQueryParams
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindErrorResponse
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindQueryParams
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindResponse
import com.valvilio.rakutenapi.model.campaign.campaignget.CampaignGetV2ErrorResponse
import com.valvilio.rakutenapi.model.campaign.campaignget.CampaignGetV2QueryParams
import com.valvilio.rakutenapi.model.campaign.campaignget.CampaignGetV2Response
import com.valvilio.rakutenapi.model.campaign.campaignlist.CampaignListV2ErrorResponse
import com.valvilio.rakutenapi.model.campaign.campaignlist.CampaignListV2QueryParams
import com.valvilio.rakutenapi.model.campaign.campaignlist.CampaignListV2Response
import com.valvilio.rakutenapi.model.merchantget.MerchantMerchantGetErrorResponse
import com.valvilio.rakutenapi.model.merchantget.MerchantMerchantGetQueryParams
import com.valvilio.rakutenapi.model.merchantget.MerchantMerchantGetResponse
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetErrorResponse
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetQueryParams
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetResponse
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetErrorResponse
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetQueryParams
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse
import com.valvilio.rakutenapi.model.pagedesign.template.PageDesignTemplateListErrorResponse
import com.valvilio.rakutenapi.model.pagedesign.template.PageDesignTemplateListQueryParams
import com.valvilio.rakutenapi.model.pagedesign.template.PageDesignTemplateListResponse
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2ErrorResponse
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2QueryParams
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.valvilio.rakutenapi.model.shop.shipping.ShopShippingBulkErrorResponse
import com.valvilio.rakutenapi.model.shop.shipping.ShopShippingBulkQueryParams
import com.valvilio.rakutenapi.model.shop.shipping.ShopShippingBulkResponse
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindErrorResponse
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindQueryParams
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.rakutenapi.model.shopitem.ShopItemErrorResponse
import com.valvilio.rakutenapi.model.shopitem.ShopItemQueryParams
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import kotlin.reflect.KClass

/**
 * Enum for all endpoints the SDK supports. The string representer can be retrieved with [value].
 */
enum class Endpoint constructor(
    internal val value: String = "",
    internal val paramsClass: KClass<out AggregatorRequest.QueryParams> = AggregatorRequest.QueryParams::class,
    internal val responseClass: KClass<out UpstreamResponse> = UpstreamResponse::class,
    internal val errorResponseClass: KClass<out UpstreamResponse> = UpstreamResponse::class
) {
    /**
     * Takes every default: its value is empty and all three class fields are the base types.
     */
    UNKNOWN,
    /**
     * Each value here repeats the constant's name, but fromValue compares against value and not
     * the name. Renaming a constant without keeping its string would change what fromValue
     * resolves.
     */
    BRIDGE_SHOP_ITEM_GET(
        value = "BRIDGE_SHOP_ITEM_GET",
        paramsClass = ShopItemQueryParams::class,
        responseClass = ShopItemResponse::class,
        errorResponseClass = ShopItemErrorResponse::class
    ),
    /**
     * Uses the same three classes as BRIDGE_SHOP_ITEM_GET. Only value tells the two apart, so code
     * that picks an entry by its classes cannot separate them.
     */
    BRIDGE_V2_SHOP_ITEM_GET(
        value = "BRIDGE_V2_SHOP_ITEM_GET",
        paramsClass = ShopItemQueryParams::class,
        responseClass = ShopItemResponse::class,
        errorResponseClass = ShopItemErrorResponse::class
    ),
    /**
     * Passes only value, so its params and response fields stay at the base classes, unlike the V2
     * entry below, which names its own types.
     */
    CAMPAIGN_CAMPAIGN_LIST("CAMPAIGN_CAMPAIGN_LIST"),
    /**
     * The V2 list has its own params, response and error classes instead of the defaults the older
     * list keeps.
     */
    CAMPAIGN_V2_CAMPAIGN_LIST(
        value = "CAMPAIGN_V2_CAMPAIGN_LIST",
        paramsClass = CampaignListV2QueryParams::class,
        responseClass = CampaignListV2Response::class,
        errorResponseClass = CampaignListV2ErrorResponse::class
    ),
    /**
     * CAMPAIGN_CAMPAIGN_FIND and CAMPAIGN_V2_CAMPAIGN_FIND share one set of classes and differ
     * only in value.
     */
    CAMPAIGN_CAMPAIGN_FIND(
        value = "CAMPAIGN_CAMPAIGN_FIND",
        paramsClass = CampaignFindQueryParams::class,
        responseClass = CampaignFindResponse::class,
        errorResponseClass = CampaignFindErrorResponse::class
    ),
    CAMPAIGN_V2_CAMPAIGN_FIND(
        value = "CAMPAIGN_V2_CAMPAIGN_FIND",
        paramsClass = CampaignFindQueryParams::class,
        responseClass = CampaignFindResponse::class,
        errorResponseClass = CampaignFindErrorResponse::class
    ),
    /**
     * Campaign get exists only in a V2 form here, with its own param and response types.
     */
    CAMPAIGN_V2_CAMPAIGN_GET(
        value = "CAMPAIGN_V2_CAMPAIGN_GET",
        paramsClass = CampaignGetV2QueryParams::class,
        responseClass = CampaignGetV2Response::class,
        errorResponseClass = CampaignGetV2ErrorResponse::class
    ),
    MERCHANT_SHOP_SHIPPING_BULK_GET(
        value = "MERCHANT_SHOP_SHIPPING_BULK_GET",
        paramsClass = ShopShippingBulkQueryParams::class,
        responseClass = ShopShippingBulkResponse::class,
        errorResponseClass = ShopShippingBulkErrorResponse::class
    ),
    MERCHANT_SHOP_FIND(
        value = "MERCHANT_SHOP_FIND",
        paramsClass = MerchantShopFindQueryParams::class,
        responseClass = MerchantShopFindResponse::class,
        errorResponseClass = MerchantShopFindErrorResponse::class
    ),
    MERCHANT_MERCHANT_GET(
        value = "MERCHANT_MERCHANT_GET",
        paramsClass = MerchantMerchantGetQueryParams::class,
        responseClass = MerchantMerchantGetResponse::class,
        errorResponseClass = MerchantMerchantGetErrorResponse::class
    ),
    PAGEDESIGN_SHOP_PAGE_GET(
        value = "PAGEDESIGN_SHOP_PAGE_GET",
        paramsClass = PagedesignShopPageGetQueryParams::class,
        responseClass = PagedesignShopPageGetResponse::class,
        errorResponseClass = PagedesignShopPageGetErrorResponse::class
    ),
    PAGEDESIGN_SHOPWIDGET_BULK_GET(
        value = "PAGEDESIGN_SHOPWIDGET_BULK_GET",
        paramsClass = PageDesignShopWidgetBulkGetQueryParams::class,
        responseClass = PageDesignShopWidgetBulkGetResponse::class,
        errorResponseClass = PageDesignShopWidgetBulkGetErrorResponse::class
    ),
    PAGEDESIGN_TEMPLATE_LIST(
        value = "PAGEDESIGN_TEMPLATE_LIST",
        paramsClass = PageDesignTemplateListQueryParams::class,
        responseClass = PageDesignTemplateListResponse::class,
        errorResponseClass = PageDesignTemplateListErrorResponse::class
    ),
    /**
     * Like the other fully specified entries, it names a params class, a success class and an
     * error class. An entry missing any of these falls back to the base type for that slot.
     */
    GSP_SEARCH_V2_TW(
        value = "GSP_SEARCH_V2_TW",
        paramsClass = GspSearchV2QueryParams::class,
        responseClass = GspSearchV2Response::class,
        errorResponseClass = GspSearchV2ErrorResponse::class
    ),
    /**
     * The two add-on entries share AddOnQueryParams and AddOnErrorResponse and differ only in the
     * success class: a single-item response here and a bulk response in the entry below.
     */
    BRIDGE_SHOP_ADDON_ITEM_GET(
        value = "BRIDGE_SHOP_ADDON_ITEM_GET",
        paramsClass = AddOnQueryParams::class,
        responseClass = AddOnGetResponse::class,
        errorResponseClass = AddOnErrorResponse::class
    ),
    BRIDGE_SHOP_ADDON_ITEM_BULK_GET(
        value = "BRIDGE_SHOP_ADDON_ITEM_BULK_GET",
        paramsClass = AddOnQueryParams::class,
        responseClass = AddOnBulkGetResponse::class,
        errorResponseClass = AddOnErrorResponse::class
    );

    companion object {
        /**
         * Looks up the entry whose value equals the argument, case-sensitively. For example,
         * "MERCHANT_SHOP_FIND" yields MERCHANT_SHOP_FIND, while "merchant_shop_find" matches
         * nothing and yields UNKNOWN.
         */
        fun fromValue(value: String): Endpoint {
            // Scans entries in declaration order and returns the first match. The values of the
            // non-default entries are all distinct, so at most one of those entries can match.
            for (endpoint in values()) {
                if (endpoint.value == value) {
                    return endpoint
                }
            }
            // Returns a sentinel rather than throwing, so callers must check for UNKNOWN
            // themselves.
            return UNKNOWN
        }
    }
}
