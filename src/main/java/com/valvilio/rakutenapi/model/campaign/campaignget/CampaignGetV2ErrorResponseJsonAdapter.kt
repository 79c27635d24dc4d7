/*
 * Converts CampaignGetV2ErrorResponse to and from a JSON object with the keys message and status.
 * Moshi supplies a list-of-string adapter and a boxed Int adapter for the values. fromJson reads
 * the object once and keeps the last value seen for each key. toJson always writes both keys in
 * the same order.
 */
package com.valvilio.rakutenapi.model.campaign.campaignget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CampaignGetV2ErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CampaignGetV2ErrorResponse>() {
    /**
     * Order matters here: selectName returns 0 for message and 1 for status, which match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

    private val messageAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "message")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null status can be read as
     * null.
     */
    private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "status")

    override fun fromJson(reader: JsonReader): CampaignGetV2ErrorResponse {
        var message: List<String>? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = messageAdapter.fromJson(reader)
                }
                1 -> {
                    status = statusAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // stop parsing. A missing key leaves its field null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CampaignGetV2ErrorResponse(
            message = message,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: CampaignGetV2ErrorResponse?) {
        // The field adapters write null fields, but a null object is rejected here.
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

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CampaignGetV2ErrorResponse").append(')')
    }
}
