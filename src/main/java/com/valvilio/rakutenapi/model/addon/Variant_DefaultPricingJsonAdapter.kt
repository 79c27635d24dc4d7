/*
 * Reads and writes Variant.DefaultPricing as a JSON object with three string keys. fromJson fills
 * local variables from whichever known keys appear, skips the rest, and then builds the object;
 * toJson writes the same three keys in order, whatever their values.
 */
package com.valvilio.rakutenapi.model.addon

import com.valvilio.rakutenapi.model.addon.Variant.DefaultPricing
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Variant_DefaultPricingJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultPricing>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("currencyCode", "originalPrice",
      "price")

  /**
   * This one String? adapter is shared by all three fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "currencyCode")

  /**
   * 44 is the length of GeneratedJsonAdapter(Variant.DefaultPricing): 21 + 22 + 1.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Variant.DefaultPricing").append(')') }

  public override fun fromJson(reader: JsonReader): DefaultPricing {
    reader.beginObject()
    var currencyCode: String? = null
    var originalPrice: String? = null
    var price: String? = null
    while (reader.hasNext()) {
      // Indices 0 to 2 follow the order in options; -1 marks an unknown key, whose name and value
      // are both skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> currencyCode = stringAdapter.fromJson(reader)
        1 -> originalPrice = stringAdapter.fromJson(reader)
        2 -> price = stringAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    // Any key missing from the input leaves that field null.
    return DefaultPricing(
        currencyCode = currencyCode,
        originalPrice = originalPrice,
        price = price
    )
  }

  public override fun toJson(writer: JsonWriter, value: DefaultPricing?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.name("originalPrice")
    stringAdapter.toJson(writer, value.originalPrice)
    writer.name("price")
    stringAdapter.toJson(writer, value.price)
    writer.endObject()
  }
}
