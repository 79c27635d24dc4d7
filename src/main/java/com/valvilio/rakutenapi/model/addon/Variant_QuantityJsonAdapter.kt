/*
 * Reads and writes Variant.Quantity as a JSON object with the keys unlimited and value. fromJson
 * keeps only those two keys, skipping others, and leaves a missing one null; toJson always writes
 * both names in that order.
 */
package com.valvilio.rakutenapi.model.addon

import com.valvilio.rakutenapi.model.addon.Variant.Quantity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Variant_QuantityJsonAdapter(moshi: Moshi) : JsonAdapter<Quantity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unlimited", "value")

  /**
   * The boxed Boolean adapter lets a JSON null become null.
   */
  private val unlimitedAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "unlimited")

  private val valueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "value")

  /**
   * 38 is the length of GeneratedJsonAdapter(Variant.Quantity): 21 + 16 + 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Variant.Quantity").append(')') }

  public override fun fromJson(reader: JsonReader): Quantity {
    reader.beginObject()
    var unlimited: Boolean? = null
    var value: Int? = null
    while (reader.hasNext()) {
      // A repeated key replaces the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> unlimited = unlimitedAdapter.fromJson(reader)
        1 -> value = valueAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    return Quantity(
        unlimited = unlimited,
        value = value
    )
  }

  public override fun toJson(writer: JsonWriter, value: Quantity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written even when a value is null.
    writer.beginObject()
    writer.name("unlimited")
    unlimitedAdapter.toJson(writer, value.unlimited)
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
