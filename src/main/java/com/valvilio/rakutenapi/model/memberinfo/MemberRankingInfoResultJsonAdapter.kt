/*
 * Reads and writes MemberRankingInfoResult as a JSON object with keys body and status, delegating
 * body to the adapter Moshi returns for Body and status to Moshi's String adapter. Keys may come
 * in any order; unknown ones are skipped and missing ones leave null fields. toJson writes body
 * then status.
 */
package com.valvilio.rakutenapi.model.memberinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MemberRankingInfoResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberRankingInfoResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("body", "status")
    private val bodyAdapter: JsonAdapter<Body?> = moshi.adapter(Body::class.java, emptySet(), "body")
    private val statusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): MemberRankingInfoResult? {
        reader.beginObject()
        var body: Body? = null
        var status: String? = null
        while (reader.hasNext()) {
            // Example: for {"status":"ok","extra":1}, status takes branch 1 and extra takes branch
            // -1, which gives a result with a null body and status ok.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> body = bodyAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MemberRankingInfoResult(
            body = body,
            status = status
        )
    }

    /**
     * Callers who need to write a null result must wrap the adapter with nullSafe(), which handles
     * null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value: MemberRankingInfoResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, value.body)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MemberRankingInfoResult)"
    }
}
