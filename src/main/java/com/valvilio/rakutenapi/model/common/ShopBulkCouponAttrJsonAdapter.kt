/*
 * Converts between a JSON object and a ShopBulkCouponAttr, reading its five keys in any order and
 * writing them back in a fixed order. A string adapter and a boxed-integer adapter, both taken
 * from the Moshi instance at construction, handle the two value types in both directions.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopBulkCouponAttrJsonAdapter(moshi: Moshi) : JsonAdapter<ShopBulkCouponAttr>() {
    /**
     * Positions 0 to 4 are the numbers the when branches test, so reordering this list without
     * changing the branches would send values to the wrong fields.
     */
    val options = JsonReader.Options.of("status", "issueCount", "issueLimit", "targetAudience", "targetDays")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "status")
    /**
     * javaObjectType asks for the boxed Integer adapter, which matches the nullable Int fields;
     * this one adapter serves issueCount, issueLimit and targetDays.
     */
    val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "issueCount")
    
    override fun fromJson(reader: JsonReader): ShopBulkCouponAttr {
        reader.beginObject()
        var status: String? = null; var issueCount: Int? = null; var issueLimit: Int? = null; var targetAudience: String? = null; var targetDays: Int? = null
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> status = stringAdapter.fromJson(reader)
                1 -> issueCount = integerAdapter.fromJson(reader)
                2 -> issueLimit = integerAdapter.fromJson(reader)
                3 -> targetAudience = stringAdapter.fromJson(reader)
                4 -> targetDays = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ShopBulkCouponAttr(status, issueCount, issueLimit, targetAudience, targetDays)
    }
    
    override fun toJson(writer: JsonWriter, value: ShopBulkCouponAttr?) {
        // A null value is not written here; wrap this adapter with nullSafe() to allow null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status"); stringAdapter.toJson(writer, value.status)
        writer.name("issueCount"); integerAdapter.toJson(writer, value.issueCount)
        writer.name("issueLimit"); integerAdapter.toJson(writer, value.issueLimit)
        writer.name("targetAudience"); stringAdapter.toJson(writer, value.targetAudience)
        writer.name("targetDays"); integerAdapter.toJson(writer, value.targetDays)
        writer.endObject()
    }
    
    override fun toString() = "GeneratedJsonAdapter(ShopBulkCouponAttr)"
}
