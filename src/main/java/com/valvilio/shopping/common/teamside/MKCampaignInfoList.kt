/*
 * Top-level wrapper decoding the required "campaigns" array into campaign entries.
 */
package com.valvilio.shopping.common.teamside

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MKCampaignInfoList(
    @Json(name = "campaigns")
    val campaigns: List<MKCampaignInfo>
)
