/*
 * Reads and writes GspSearchV2ErrorResponse as a JSON object whose only recognised key is
 * apiHeader, and skips every other key. The apiHeader value goes to the ApiHeader adapter supplied
 * by Moshi. fromJson leaves apiHeader null when the key is absent, and toJson always writes the
 * key.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.valvilio.rakutenapi.model.searchv2.GspSearchV2ErrorResponse.ApiHeader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GspSearchV2ErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GspSearchV2ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apiHeader")

    /**
     * Looked up from Moshi once, when this adapter is built, and reused for every read and write.
     */
    private val apiHeaderAdapter: JsonAdapter<ApiHeader?> = moshi.adapter(ApiHeader::class.java,
            emptySet(), "apiHeader")

    override fun fromJson(reader: JsonReader): GspSearchV2ErrorResponse {
        reader.beginObject()
        var apiHeader: ApiHeader? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and 0 for apiHeader. If apiHeader
            // appears twice, the last value wins.
            when (reader.selectName(this@GspSearchV2ErrorResponseJsonAdapter.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    apiHeader = this@GspSearchV2ErrorResponseJsonAdapter.apiHeaderAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return GspSearchV2ErrorResponse(
            apiHeader = apiHeader
        )
    }

    override fun toJson(writer: JsonWriter, value_: GspSearchV2ErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiHeader")
        this@GspSearchV2ErrorResponseJsonAdapter.apiHeaderAdapter.toJson(writer,
                value_.apiHeader)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact length: 21 characters for the prefix, 24 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("GspSearchV2ErrorResponse").append(')')
        }
}
