/*
 * Holds one campaign entry decoded by Moshi: its time window, active flag, label position, name,
 * images and shop URLs.
 */
package com.valvilio.shopping.common.teamside

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Each field defaults to null, so a key missing from the JSON leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class MKCampaignInfo(
    @Json(name = "start_time")
    val startTime: Date? = null,
    @Json(name = "end_time")
    val endTime: Date? = null,
    @Json(name = "active")
    val active: Boolean? = null,
    @Json(name = "label_position")
    val labelPosition: Int? = null,
    @Json(name = "campaign_name")
    val campaignName: String? = null,
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @Json(name = "decoration_image_url")
    val decorationImageUrl: String? = null,
    @Json(name = "shop_url_list")
    val shopUrlList: List<String>? = null
)
