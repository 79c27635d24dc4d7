/*
 * Describes the JSON body returned by a search service as Moshi-bound data classes, with one
 * top-level object holding five optional sections. Moshi's generated adapters read the body
 * top-down, from GspSearchV2Response into ApiHeader, ResponseHeader, Response and its Doc list,
 * FacetCounts and RelatedKeywords. The classes hold no logic and share no state; callers read them
 * as values after parsing. Nearly every property is nullable, so a missing key becomes null, but a
 * few non-null properties fail the whole parse when their key is missing or null.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class GspSearchV2Response(
    @Json(name = "apiHeader")
    val apiHeader: ApiHeader?,
    @Json(name = "responseHeader")
    val responseHeader: ResponseHeader?,
    @Json(name = "response")
    val response: Response?,
    @Json(name = "facet_counts")
    val facetCounts: FacetCounts?,
    @Json(name = "relatedkeywords")
    val relatedkeywords: RelatedKeywords?,
) : UpstreamResponse {
    /**
     * Status and message are kept as raw strings and nothing checks them during parsing, so
     * callers decide what counts as success.
     */
    @JsonClass(generateAdapter = true)
    data class ApiHeader(
        @Json(name = "status")
        val status: String?,
        @Json(name = "message")
        val message: String?,
        @Json(name = "variation")
        val variation: String?,
        @Json(name = "pluginOutputs")
        val pluginOutputs: PluginOutputs?,
    )

    /**
     * An absent pluginOutputs object leaves pluginOutputs null, while an object without requestId
     * leaves requestId null.
     */
    @JsonClass(generateAdapter = true)
    data class PluginOutputs(
        @Json(name = "requestId")
        val requestId: String?,
    )

    /**
     * Status and QTime are integers here, unlike the string status in ApiHeader, so a non-integer
     * value in either key makes Moshi reject the body.
     */
    @JsonClass(generateAdapter = true)
    data class ResponseHeader(
        @Json(name = "status")
        val status: Int?,
        @Json(name = "QTime")
        val qTime: Int?,
    )

    /**
     * docs is non-null with no default: if response is present but docs is missing or null, the
     * adapter throws instead of giving an empty list, while an empty array gives an empty list.
     * numFound and start are not checked against the size of docs.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        @Json(name = "numFound")
        val numFound: Int?,
        @Json(name = "start")
        val start: Int?,
        @Json(name = "maxScore")
        val maxScore: Double?,
        @Json(name = "docs")
        val docs: List<Doc>,
    )

    /**
     * Prices, scores, flags and times are typed String?, and Moshi's string reading also accepts
     * JSON numbers, so a price sent as 1200 arrives as "1200" for callers to parse.
     * searchFilterLevel is a non-null Long with no default, so one doc without it fails the whole
     * parse. campaignType becomes 0 only when its key is absent; an explicit null stays null.
     */
    @JsonClass(generateAdapter = true)
    data class Doc(
        @Json(name = "search_id")
        val searchId: String?,
        @Json(name = "sort_score")
        val sortScore: String?,
        @Json(name = "is_test")
        val isTest: String?,
        @Json(name = "live_start_time")
        val liveStartTime: String?,
        @Json(name = "live_end_time")
        val liveEndTime: String?,
        @Json(name = "is_inventory_exist")
        val isInventoryExist: String?,
        @Json(name = "facet_brand")
        val facetBrand: String?,
        @Json(name = "brand")
        val brand: String?,
        @Json(name = "item_name")
        val itemName: String?,
        @Json(name = "item_url")
        val itemUrl: String?,
        @Json(name = "shop_name")
        val shopName: String?,
        @Json(name = "update_time")
        val updateTime: String?,
        @Json(name = "_update_date")
        val updateDate: String?,
        @Json(name = "variant_names")
        val variantNames: String?,
        @Json(name = "variant_values")
        val variantValues: String?,
        @Json(name = "price_max")
        val priceMax: String?,
        @Json(name = "calc_active_price_max")
        val calcActivePriceMax: String?,
        @Json(name = "original_price_max")
        val origPriceMax: String?,
        @Json(name = "original_price_min")
        val origPriceMin: String?,
        @Json(name = "shop_category_ids")
        val shopCategoryIds: String?,
        @Json(name = "searchable_start_time")
        val searchableStartTime: String?,
        @Json(name = "searchable_end_time")
        val searchableEndTime: String?,
        @Json(name = "skus")
        val skus: String?,
        @Json(name = "short_description")
        val shortDescription: String?,
        @Json(name = "shop_status")
        val shopStatus: Int?,
        @Json(name = "is_free_shipping")
        val isFreeShipping: String?,
        @Json(name = "rakuten_product_category_id1")
        val rakutenProductCategoryId1: String?,
        @Json(name = "rakuten_product_category_id2")
        val rakutenProductCategoryId2: String?,
        @Json(name = "rakuten_product_category_id3")
        val rakutenProductCategoryId3: String?,
        @Json(name = "rakuten_product_category_id4")
        val rakutenProductCategoryId4: String?,
        @Json(name = "rakuten_product_category_id5")
        val rakutenProductCategoryId5: String?,
        @Json(name = "item_id")
        val itemId: String?,
        @Json(name = "item_image_url1")
        val itemImageUrl1: String?,
        @Json(name = "shop_id")
        val shopId: String?,
        @Json(name = "jshop_id")
        val jshopId: String?,
        @Json(name = "shop_url")
        val shopUrl: String?,
        @Json(name = "description")
        val description: String?,
        @Json(name = "price_min")
        val priceMin: String?,
        @Json(name = "calc_active_price_min")
        val calcActivePriceMin: String?,
        @Json(name = "merchant_id")
        val merchantId: String?,
        @Json(name = "mall_id")
        val mallId: String?,
        @Json(name = "base_sku")
        val baseSku: String?,
        @Json(name = "is_base")
        val isBase: String?,
        @Json(name = "image_description1")
        val imageDescription1: String?,
        @Json(name = "image_description2")
        val imageDescription2: String?,
        @Json(name = "image_description3")
        val imageDescription3: String?,
        @Json(name = "image_description4")
        val imageDescription4: String?,
        @Json(name = "image_description5")
        val imageDescription5: String?,
        @Json(name = "sale_start_time")
        val saleStartTime: String?,
        @Json(name = "sale_end_time")
        val saleEndTime: String?,
        @Json(name = "campaign_type")
        val campaignType: Int? = 0,
        @Json(name = "search_filter_level")
        val searchFilterLevel: Long,
        @Json(name = "review_score")
        val reviewScore: String?,
        @Json(name = "review_count")
        val reviewCount: String?,
        @Json(name = "labels")
        val labels: List<String>?,
        @Json(name = "time_frames")
        val timeFrames: List<TimeFrame>?,
        @Json(name = "item_meta_str")
        val itemMetaStr: String?,
        @Json(name = "margin_rate")
        val marginRate: String?,
        @Json(name = "margin_rate_start_date")
        val marginRateStartDate: String?,
        @Json(name = "margin_rate_end_date")
        val marginRateEndDate: String?,
        @Json(name = "create_time")
        val createTime: String?,
        @Json(name = "campaigns_str")
        val campaignsStr: String?,
        @Json(name = "exact_match")
        val exactMatch: List<String>? = null,
    )

    /**
     * Unlike Doc, frame prices are Longs, so a fractional or text price fails parsing instead of
     * arriving as a string. An empty frame object parses to all nulls.
     */
    @JsonClass(generateAdapter = true)
    data class TimeFrame(
        @Json(name = "frame_price_min")
        val priceMin: Long?,
        @Json(name = "frame_price_max")
        val priceMax: Long?,
        @Json(name = "frame_is_private")
        val isPrivate: Int?,
        @Json(name = "frame_start_time")
        val startTime: String?,
        @Json(name = "frame_end_time")
        val endTime: String?,
        @Json(name = "frame_campaign_types")
        val campaignTypes: List<Int>?,
        @Json(name = "frame_campaign_ids")
        val campaignIds: List<String>?,
        @Json(name = "frame_priority")
        val priority: Int?,
        @Json(name = "frame_point_rate_double")
        val framePointRateDouble: Double?,
        @Json(name = "frame_campaign_fs")
        val frameCampaignFs: Int?,
    )

    /**
     * Only facet_fields is read; the generated adapter skips any other keys in facet_counts.
     */
    @JsonClass(generateAdapter = true)
    data class FacetCounts(
        @Json(name = "facet_fields")
        val facetFields: FacetFields?,
    )

    /**
     * Each facet is read as a flat list of strings with no pairing or counting done here. The
     * Kotlin names freeShipping and brandIds differ from their keys is_free_shipping and brand_id.
     */
    @JsonClass(generateAdapter = true)
    data class FacetFields(
        @Json(name = "rakuten_product_category_id1")
        val rakutenProductCategoryId1: List<String>?,
        @Json(name = "rakuten_product_category_id2")
        val rakutenProductCategoryId2: List<String>?,
        @Json(name = "rakuten_product_category_id3")
        val rakutenProductCategoryId3: List<String>?,
        @Json(name = "rakuten_product_category_id4")
        val rakutenProductCategoryId4: List<String>?,
        @Json(name = "rakuten_product_category_id5")
        val rakutenProductCategoryId5: List<String>?,
        @Json(name = "campaign_type")
        val campaignType: List<String>?,
        @Json(name = "is_free_shipping")
        val freeShipping: List<String>?,
        @Json(name = "item_point_rate")
        val itemPointRate: List<String>?,
        @Json(name = "genre_id_list")
        val genreIdList: List<String>?,
        @Json(name = "campaign_tags")
        val campaignTags: List<String>?,
        @Json(name = "brand_id")
        val brandIds: List<String>?,
    )

    /**
     * An absent suggestions key gives null while an empty array gives an empty list, so callers
     * can tell the two apart.
     */
    @JsonClass(generateAdapter = true)
    data class RelatedKeywords(
        @Json(name = "suggestions")
        val suggestions: List<Suggestions>?,
    )

    /**
     * One instance per array element; an element without the suggestion key yields a null
     * suggestion.
     */
    @JsonClass(generateAdapter = true)
    data class Suggestions(
        @Json(name = "suggestion")
        val suggestion: String?,
    )
}
