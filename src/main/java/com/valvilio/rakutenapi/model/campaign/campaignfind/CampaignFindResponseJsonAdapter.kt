/*
 * Reads and writes the top-level campaign search response as a JSON object with two keys: a list
 * of campaigns and an integer status. fromJson walks the object's keys, hands each value to the
 * matching delegate adapter and builds the response from whatever keys it found. toJson writes
 * both keys back in a fixed order.
 */
package com.valvilio.rakutenapi.model.campaign.campaignfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CampaignFindResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CampaignFindResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("campaigns", "status")

    private val campaignsAdapter: JsonAdapter<List<CampaignFindResponse.Campaign>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CampaignFindResponse.Campaign::class.java),
        emptySet(),
        "campaigns",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "status",
    )

    override fun toString(): String = "GeneratedJsonAdapter(CampaignFindResponse)"

    override fun fromJson(reader: JsonReader): CampaignFindResponse? {
        reader.beginObject()
        var campaigns: List<CampaignFindResponse.Campaign>? =
            null
        var status: Int? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so branches 0 and 1 must follow the
            // order of the names there; an unknown key gives -1, and its name and value are
            // skipped.
            when (reader.selectName(options)) {
                0 -> campaigns = campaignsAdapter.fromJson(reader)
                1 -> status = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its field null, and a repeated key keeps the last value read.
        return CampaignFindResponse(
            campaigns = campaigns,
            status = status,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CampaignFindResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaigns")
        campaignsAdapter.toJson(writer, value_.campaigns)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
