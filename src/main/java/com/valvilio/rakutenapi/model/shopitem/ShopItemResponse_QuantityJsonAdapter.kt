/*
 * Maps ShopItemResponse.Quantity to and from a JSON object with the keys alertThreshold,
 * lastModified, unlimited and value. Three delegate adapters cover the four keys, because both
 * integer fields share one Int? adapter. fromJson collects each known key into a local, skips
 * unknown ones and builds the Quantity after endObject. toJson writes all four names in the fixed
 * order of the options list.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_QuantityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopItemResponse.Quantity>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("alertThreshold", "lastModified", "unlimited", "value")

  /**
   * Shared by alertThreshold and value; the label passed at lookup names only the first of them.
   */
  private val nullableIntAdapter: JsonAdapter<Int?>

  private val stringAdapter: JsonAdapter<String>

  private val nullableBooleanAdapter: JsonAdapter<Boolean?>

  init {
    nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "alertThreshold")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "lastModified")
    // Boolean::class.javaObjectType asks for the boxed java.lang.Boolean, matching the nullable
    // Boolean? type of unlimited.
    nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "unlimited")
  }

  /**
   * 47 = 21 prefix characters + 25 for ShopItemResponse.Quantity + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("ShopItemResponse.Quantity").append(')')
  }

  override fun fromJson(reader: JsonReader): ShopItemResponse.Quantity {
    reader.beginObject()
    var alertThreshold: Int? = null
    var lastModified: String? = null
    var unlimited: Boolean? = null
    var value: Int? = null
    // If a key repeats, the later value overwrites the earlier one, since each branch simply
    // reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> alertThreshold = nullableIntAdapter.fromJson(reader)
        1 -> lastModified = stringAdapter.fromJson(reader)
        2 -> unlimited = nullableBooleanAdapter.fromJson(reader)
        3 -> value = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShopItemResponse.Quantity(
      alertThreshold = alertThreshold,
      lastModified = lastModified,
      unlimited = unlimited,
      value = value,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShopItemResponse.Quantity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertThreshold")
    nullableIntAdapter.toJson(writer, value_.alertThreshold)
    writer.name("lastModified")
    stringAdapter.toJson(writer, value_.lastModified)
    writer.name("unlimited")
    nullableBooleanAdapter.toJson(writer, value_.unlimited)
    writer.name("value")
    nullableIntAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
