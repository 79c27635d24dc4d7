/*
 * Converts R2p2Result to and from JSON by hand, matching the six keys to fields through a fixed
 * option table. Decoding reads one object and passes each known value to a delegate adapter. The
 * delegates are obtained from the Moshi instance once, at construction. Keys outside the table are
 * skipped along with their values. Encoding writes the same six names in a fixed order, so output
 * shape never depends on which fields are set.
 */
package com.valvilio.rakutenapi.model.r2p2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class R2p2ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<R2p2Result>() {
    /**
     * The when below maps option indices 0 to 5 to reco, reco_count, sid, status, title and
     * tracking_tag in this order, so reordering this list without changing the when would mix up
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reco", "reco_count", "sid",
            "status", "title", "tracking_tag")

    private val recoListAdapter: JsonAdapter<List<Reco>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Reco::class.java),
            emptySet(), "reco")

    private val recoCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "reco_count")

    private val sidListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "sid")

    /**
     * This one String adapter decodes and encodes status, title and tracking_tag alike; the
     * "status" argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun fromJson(reader: JsonReader): R2p2Result {
        reader.beginObject()
        // Each local starts null, so an absent key leaves its constructor argument null; when a
        // key appears twice, the later value overwrites the earlier one.
        var reco: List<Reco>? = null
        var recoCount: Int? = null
        var sid: List<String>? = null
        var status: String? = null
        var title: String? = null
        var trackingTag: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reco = recoListAdapter.fromJson(reader)
                1 -> recoCount = recoCountAdapter.fromJson(reader)
                2 -> sid = sidListAdapter.fromJson(reader)
                3 -> status = stringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader)
                5 -> trackingTag = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return R2p2Result(
            reco,
            recoCount,
            sid,
            status,
            title,
            trackingTag,
        )
    }

    override fun toJson(writer: JsonWriter, value_: R2p2Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six names are written every time, in the same order as the option table, even when
        // the field value is null.
        writer.beginObject()
        writer.name("reco")
        recoListAdapter.toJson(writer, value_.reco)
        writer.name("reco_count")
        recoCountAdapter.toJson(writer, value_.reco_count)
        writer.name("sid")
        sidListAdapter.toJson(writer, value_.sid)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("tracking_tag")
        stringAdapter.toJson(writer, value_.tracking_tag)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("R2p2Result").append(')') }
}
