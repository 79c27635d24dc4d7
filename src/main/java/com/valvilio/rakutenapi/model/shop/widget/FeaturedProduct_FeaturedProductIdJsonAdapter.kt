/*
 * Converts a FeaturedProductId to and from a two-key JSON object in the same way as the
 * FeaturedProduct adapter. Keys are matched by index, unknown keys are skipped, and both keys are
 * always written.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeaturedProduct_FeaturedProductIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeaturedProduct.FeaturedProductId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("typeOfId", "id")

  /**
   * This one adapter serves both fields, even though it is named after typeOfId.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      setOf(), "typeOfId")

  override fun toString(): String = "GeneratedJsonAdapter(FeaturedProduct.FeaturedProductId)"

  override fun fromJson(reader: JsonReader): FeaturedProduct.FeaturedProductId {
    var typeOfId: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> typeOfId = stringAdapter.fromJson(reader)
        // If the object lacks id or typeOfId, that field stays null in the result.
        1 -> id = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeaturedProduct.FeaturedProductId(
        typeOfId = typeOfId,
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeaturedProduct.FeaturedProductId?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in declaration order, typeOfId then id, whatever their values.
    writer.beginObject()
    writer.name("typeOfId")
    stringAdapter.toJson(writer, value_.typeOfId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
