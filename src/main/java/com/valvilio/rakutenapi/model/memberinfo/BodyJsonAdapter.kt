/*
 * Reads and writes Body as a JSON object with one key, memberRankingInfo, and hands the value to
 * the adapter Moshi supplies for MemberRankingInfo. fromJson matches names against a prebuilt
 * options table, skips unknown keys and leaves the field null when the key is absent. toJson
 * rejects a null Body; for any other Body it writes the key.
 */
package com.valvilio.rakutenapi.model.memberinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Body>() {
    /**
     * The when branches in fromJson rely on selectName returning index 0 for memberRankingInfo,
     * its position in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("memberRankingInfo")
    private val memberRankingInfoAdapter: JsonAdapter<MemberRankingInfo?> =
        moshi.adapter(MemberRankingInfo::class.java, emptySet(), "memberRankingInfo")

    override fun fromJson(reader: JsonReader): Body? {
        reader.beginObject()
        var memberRankingInfo: MemberRankingInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key repeats, the last occurrence wins, because each one overwrites the
                // variable.
                0 -> memberRankingInfo = memberRankingInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Body(
            memberRankingInfo = memberRankingInfo
        )
    }

    override fun toJson(writer: JsonWriter, body: Body?) {
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("memberRankingInfo")
        memberRankingInfoAdapter.toJson(writer, body.memberRankingInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Body)"
    }
}
