/*
 * Converts the Duration object, a pair of live start and end time strings, between JSON and
 * ShopItemResponse.Duration using Moshi's string adapter. The times are kept as raw strings, with
 * no parsing or range check.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_DurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopItemResponse.Duration>() {
    /**
     * Index 0 is liveEndTime and 1 is liveStartTime, end before start; the when branches below
     * rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("liveEndTime", "liveStartTime")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "liveEndTime")
    override fun fromJson(reader: JsonReader): ShopItemResponse.Duration? {
        var liveEndTime: String? = null
        var liveStartTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> liveEndTime = stringAdapter.fromJson(reader)
                1 -> liveStartTime = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemResponse.Duration(
            liveEndTime = liveEndTime,
            liveStartTime = liveStartTime
        )
    }

    /**
     * Keys are written end time first, then start time, matching the options order; a null time is
     * handed to the string adapter rather than left out here.
     */
    override fun toJson(writer: JsonWriter, value_: ShopItemResponse.Duration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveEndTime")
        stringAdapter.toJson(writer, value_.liveEndTime)
        writer.name("liveStartTime")
        stringAdapter.toJson(writer, value_.liveStartTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.Duration)"
}
