/*
 * Converts BrowsingHistoryAddParams to and from a JSON object with Moshi. fromJson matches each
 * key against the options table and keeps each value in a nullable local. It builds the data class
 * only after the object closes, so keys may come in any order and a repeated key overwrites the
 * earlier value. toJson writes the three fields in a fixed order, and both directions share one
 * String adapter.
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class BrowsingHistoryAddParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrowsingHistoryAddParams>() {
  /**
   * Position in this table picks the fromJson branch: 0 is platform, 1 is shopId and 2 is itemId,
   * so the names and the branches must be reordered together.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("platform", "shopId", "itemId")

  @JvmField
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  public override fun toString(): String =
      "GeneratedJsonAdapter(BrowsingHistoryAddParams)"

  public override fun fromJson(reader: JsonReader): BrowsingHistoryAddParams {
    var platform: String? = null
    var shopId: String? = null
    var itemId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A key whose value is JSON null fails here with unexpectedNull, while a key that never
        // appears fails later with missingProperty.
        0 -> platform = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        1 -> shopId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId", "shopId",
            reader)
        2 -> itemId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId",
            reader)
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields in the input do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrowsingHistoryAddParams(
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
        itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BrowsingHistoryAddParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    this.stringAdapter.toJson(writer, value_.platform)
    writer.name("shopId")
    this.stringAdapter.toJson(writer, value_.shopId)
    writer.name("itemId")
    this.stringAdapter.toJson(writer, value_.itemId)
    writer.endObject()
  }
}
