/*
 * Converts between JSON objects and CouponUsageRule using Moshi's streaming API. fromJson stores
 * each count in a local as its key appears and skips unknown keys. It builds the object only once
 * the JSON object closes. toJson writes the two keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponUsageRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponUsageRule>() {

    private val options: JsonReader.Options = JsonReader.Options.of("globalUsageTimes", "memberUsageTimes")

    /**
     * Int::class.javaObjectType is the boxed Integer type. Because of that, a JSON null yields
     * null instead of failing, as an adapter for primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "globalUsageTimes")

    override fun toString(): String = "GeneratedJsonAdapter(CouponUsageRule)"

    override fun fromJson(reader: JsonReader): CouponUsageRule? {
        var globalUsageTimes: Int? = null
        var memberUsageTimes: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means an unrecognized key. Indexes 0 and 1 follow the order of the
            // names in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    globalUsageTimes = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    memberUsageTimes = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves its count null.
        return CouponUsageRule(globalUsageTimes = globalUsageTimes, memberUsageTimes = memberUsageTimes)
    }

    override fun toJson(writer: JsonWriter, value: CouponUsageRule?) {
        // A null value is rejected here. Callers that need null support must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("globalUsageTimes")
        nullableIntAdapter.toJson(writer, value.globalUsageTimes)
        writer.name("memberUsageTimes")
        nullableIntAdapter.toJson(writer, value.memberUsageTimes)
        writer.endObject()
    }
}
