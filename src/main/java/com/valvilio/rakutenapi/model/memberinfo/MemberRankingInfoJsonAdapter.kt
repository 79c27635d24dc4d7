/*
 * Converts MemberRankingInfo to and from a JSON object whose only recognized key is data, and
 * passes the value to Moshi's adapter for Data. A missing key leaves data null, unknown keys are
 * skipped, and if data repeats, the last value read is kept.
 */
package com.valvilio.rakutenapi.model.memberinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MemberRankingInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberRankingInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")

    /**
     * beginObject fails if the next token is not an object. The matching endObject after the loop
     * leaves the reader just past this object, ready for the caller's next token.
     */
    override fun fromJson(reader: JsonReader): MemberRankingInfo? {
        reader.beginObject()
        var data: Data? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MemberRankingInfo(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, memberRankingInfo: MemberRankingInfo?) {
        if (memberRankingInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, memberRankingInfo.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MemberRankingInfo)"
    }
}
