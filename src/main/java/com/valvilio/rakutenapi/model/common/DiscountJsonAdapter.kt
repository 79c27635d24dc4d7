/*
 * Maps a JSON object to and from Discount using Moshi's JsonReader and JsonWriter. The reader loop
 * matches each key by its position in options and keeps the value in a local until the object
 * ends. It drops unknown keys along with their values. The writer emits the four keys in
 * declaration order.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiscountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Discount>() {

    /**
     * Positions 0 to 3 in this table are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discountType", "value", "pointRewardTime", "pointExpiryTime")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "discountType")

    override fun toString(): String = "GeneratedJsonAdapter(Discount)"

    override fun fromJson(reader: JsonReader): Discount? {
        var discountType: String? = null
        // This local shares its name with the toJson parameter but is separate from it. Inside
        // fromJson it holds only the discount's value string.
        var value: String? = null
        var pointRewardTime: String? = null
        var pointExpiryTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins. A key that never
            // appears leaves its field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> discountType = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                2 -> pointRewardTime = stringAdapter.fromJson(reader)
                3 -> pointExpiryTime = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Discount(
            discountType = discountType,
            value = value,
            pointRewardTime = pointRewardTime,
            pointExpiryTime = pointExpiryTime
        )
    }

    /**
     * Here value is the whole Discount, which is why the field is read as value.value.
     */
    override fun toJson(writer: JsonWriter, value: Discount?) {
        // Writing null is not supported directly. Callers must wrap this adapter with nullSafe()
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discountType")
        stringAdapter.toJson(writer, value.discountType)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("pointRewardTime")
        stringAdapter.toJson(writer, value.pointRewardTime)
        writer.name("pointExpiryTime")
        stringAdapter.toJson(writer, value.pointExpiryTime)
        writer.endObject()
    }
}
