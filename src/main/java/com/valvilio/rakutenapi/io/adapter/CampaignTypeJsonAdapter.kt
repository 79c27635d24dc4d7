/*
 * Decodes a CampaignType from a JSON string by exact constant name, falling back to
 * CampaignType.DEFAULT for any other token or unmatched name, and writes the constant's name back,
 * or JSON null for a null value.
 */
package com.valvilio.rakutenapi.io.adapter

import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class CampaignTypeJsonAdapter : JsonAdapter<CampaignType>() {

    @FromJson override fun fromJson(reader: JsonReader): CampaignType {
        return try {
            // Non-string tokens such as numbers, objects or null are consumed with skipValue, so
            // the reader stays aligned for the enclosing object.
            if (reader.peek() != JsonReader.Token.STRING) {
                reader.skipValue()
                return CampaignType.DEFAULT
            }
            val data = reader.nextString()
            CampaignType.valueOf(data)
        } catch (ex: Exception) {
            // Reached when valueOf finds no constant with that exact, case-sensitive name, or when
            // reading fails.
            CampaignType.DEFAULT
        }
    }

    @ToJson override fun toJson(writer: JsonWriter, value: CampaignType?) {
        writer.value(value?.name)
    }
}
