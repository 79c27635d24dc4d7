/*
 * Reads a JSON object into DefaultPricing and writes one back, matching the keys currencyCode,
 * originalPrice and price. One String adapter from the supplied Moshi instance handles all three
 * values. The options list lets the reader match key names by index.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DefaultPricingJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultPricing>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("currencyCode", "originalPrice", "price")

  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currencyCode")

  /**
   * A key missing from the object leaves its field null, and a key that appears twice keeps its
   * last value. Keys outside options are skipped together with their whole value, so the loop
   * stays on the next name.
   */
  public override fun fromJson(reader: JsonReader): DefaultPricing? {
    var currencyCode: String? = null
    var originalPrice: String? = null
    var price: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The branch numbers 0 to 2 are positions in options, so reordering that list without
      // renumbering these branches would put values into the wrong fields.
      when (reader.selectName(options)) {
        0 -> currencyCode = stringAdapter.fromJson(reader)
        1 -> originalPrice = stringAdapter.fromJson(reader)
        2 -> `price` = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DefaultPricing(
        currencyCode = currencyCode,
        originalPrice = originalPrice,
        `price` = price
    )
  }

  /**
   * All three names are written in a fixed order. A null value becomes JSON null or is dropped
   * with its name, according to the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: DefaultPricing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("originalPrice")
    stringAdapter.toJson(writer, value_.originalPrice)
    writer.name("price")
    stringAdapter.toJson(writer, value_.`price`)
    writer.endObject()
  }

  /**
   * The capacity of 36 is the exact length: 21 characters of "GeneratedJsonAdapter(", 14 of
   * "DefaultPricing" and 1 closing parenthesis.
   */
  public override fun toString(): String =
      buildString(36) {
          append("GeneratedJsonAdapter(")
          append("DefaultPricing")
          append(')') } }
