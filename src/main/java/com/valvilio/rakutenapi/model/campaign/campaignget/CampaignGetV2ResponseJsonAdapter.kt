/*
 * Converts CampaignGetV2Response to and from a JSON object with the keys campaign and status. When
 * parsing, it hands the campaign value to the Moshi adapter for the nested Campaign type and the
 * status value to a boxed Int adapter. It skips unknown keys, allows missing ones, and builds the
 * response from whatever it found. When writing, it emits both keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.campaign.campaignget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CampaignGetV2ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CampaignGetV2Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("campaign", "status")

    /**
     * This adapter is resolved through Moshi when the object is built, so this Moshi instance must
     * be able to supply an adapter for Campaign.
     */
    private val campaignAdapter: JsonAdapter<CampaignGetV2Response.Campaign?> =
        moshi.adapter(CampaignGetV2Response.Campaign::class.java,
        emptySet(), "campaign")

    private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "status")

    override fun fromJson(reader: JsonReader): CampaignGetV2Response {
        var campaign: CampaignGetV2Response.Campaign? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 and 1 follow the key order in options. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    campaign = campaignAdapter.fromJson(reader)
                }
                1 -> {
                    status = statusAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either argument can be null here when its key was absent from the object.
        return CampaignGetV2Response(
            campaign = campaign,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: CampaignGetV2Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campaign")
        campaignAdapter.toJson(writer, value.campaign)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CampaignGetV2Response").append(')')
    }
}
