/*
 * Holds a periodic-campaign lookup result: a nullable list of PeriodicCampaign entries and a
 * nullable status code, under JSON keys of the same names.
 */
package com.valvilio.rakutenapi.model.campaign.periodiccampaignfind

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.valvilio.rakutenapi.model.common.PeriodicCampaign

@JsonClass(generateAdapter = true)
data class PeriodicCampaignFindResponse(
    @Json(name = "periodicCampaigns") val periodicCampaigns: List<PeriodicCampaign>?,
    @Json(name = "status") val status: Int?
)
