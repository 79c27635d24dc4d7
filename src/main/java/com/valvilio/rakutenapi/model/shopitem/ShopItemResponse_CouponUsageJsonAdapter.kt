/*
 * Converts ShopItemResponse.CouponUsage, two optional integer counts, to and from JSON, reading
 * both through one shared nullable Int adapter and skipping any other key.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse.CouponUsage

public class ShopItemResponse_CouponUsageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CouponUsage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("globalUsageTimes",
      "memberUsageTimes")

  /**
   * Built from the boxed Integer type to match the Int? properties, and it serves memberUsageTimes
   * as well as globalUsageTimes.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(),
      "globalUsageTimes")

  override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.CouponUsage)"

  override fun fromJson(reader: JsonReader): CouponUsage {
    var globalUsageTimes: Int? = null
    var memberUsageTimes: Int? = null
    reader.beginObject()

    // Missing counts stay null, so {"globalUsageTimes":5} gives globalUsageTimes 5 and
    // memberUsageTimes null; a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> globalUsageTimes = nullableIntAdapter.fromJson(reader)
      1 -> memberUsageTimes = nullableIntAdapter.fromJson(reader)
      else -> Unit
      }
    }
    reader.endObject()
    return CouponUsage(
       globalUsageTimes = globalUsageTimes,
       memberUsageTimes = memberUsageTimes
    )
  }

  override fun toJson(writer: JsonWriter, value_: CouponUsage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written on every call, in the same order as options, even when the counts are
    // null.
    writer.beginObject()
    writer.name("globalUsageTimes")
    nullableIntAdapter.toJson(writer, value_.globalUsageTimes)
    writer.name("memberUsageTimes")
    nullableIntAdapter.toJson(writer, value_.memberUsageTimes)
    writer.endObject()
  }
}
