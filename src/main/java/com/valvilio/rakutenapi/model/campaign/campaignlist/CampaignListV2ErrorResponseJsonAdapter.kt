/*
 * Converts the campaign-list error body between JSON and CampaignListV2ErrorResponse with Moshi.
 * Key names are matched by index against a fixed option table, and each value goes to a delegate
 * adapter built once from the supplied Moshi instance. Missing, null or unknown keys are all
 * tolerated, so reading always yields an object, with absent fields left null.
 */
package com.valvilio.rakutenapi.model.campaign.campaignlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CampaignListV2ErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CampaignListV2ErrorResponse>() {
    /**
     * Order matters here: selectName returns 0 for "message" and 1 for "status", and these are the
     * cases matched in fromJson.
     */
    private val jsonOptions = JsonReader.Options.of("message", "status")

    private val messageAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(
            MutableList::class.java, 
            String::class.java
        ),
        emptySet(),
        "message"
    )

    private val statusAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(CampaignListV2ErrorResponse)"

    override fun fromJson(reader: JsonReader): CampaignListV2ErrorResponse {
        var message: List<String>? = null
        var status: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values; a repeated key
            // overwrites the earlier value, so the last one wins.
            when (reader.selectName(jsonOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> message = messageAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return CampaignListV2ErrorResponse(
            message = message,
            status = status
        )
    }

    /**
     * Both names are written every time, and null fields go through their nullable delegates;
     * whether nulls appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CampaignListV2ErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
