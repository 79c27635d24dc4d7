/*
 * Converts PeriodicCampaignFindResponse to and from a JSON object using two Moshi delegate
 * adapters, one for the campaign list and one for the status. fromJson reads the keys into two
 * locals, skipping unknown ones, then builds the response through its constructor, so an absent
 * key leaves that field null. toJson writes both keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.campaign.periodiccampaignfind


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.valvilio.rakutenapi.model.common.PeriodicCampaign

/**
 * @see [PeriodicCampaignFindResponse]
 */
class PeriodicCampaignFindResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PeriodicCampaignFindResponse>() {
    /**
     * Indexes 0 and 1 here are the branch values in fromJson, so the order must stay in step with
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf(
            "periodicCampaigns",
            "status"
        )
    )

    private val periodicCampaignsAdapter: JsonAdapter<List<PeriodicCampaign>?> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java,
                PeriodicCampaign::class.java
            ), emptySet(), "periodicCampaigns")

    /**
     * javaObjectType asks for the boxed Integer adapter, matching the nullable Int? property
     * rather than a primitive int.
     */
    private val statusAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PeriodicCampaignFindResponse {
        // No mask is kept because the constructor declares no defaults, so a missing key and an
        // explicit null both end as null.
        var list: List<PeriodicCampaign>? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unmatched name is left unread by selectName, so it and its value are both
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> list =
                    periodicCampaignsAdapter.fromJson(reader)
                1 -> status =
                    statusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PeriodicCampaignFindResponse(list, status)
    }

    override fun toJson(writer: JsonWriter, periodicCampaignFindResponse: PeriodicCampaignFindResponse?) {
        if (periodicCampaignFindResponse == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call, even when a value is null.
        writer.beginObject()
        writer.name("periodicCampaigns")
        periodicCampaignsAdapter.toJson(writer, periodicCampaignFindResponse.periodicCampaigns)
        writer.name("status")
        statusAdapter.toJson(writer, periodicCampaignFindResponse.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PeriodicCampaignFindResponse)"
    }
}
