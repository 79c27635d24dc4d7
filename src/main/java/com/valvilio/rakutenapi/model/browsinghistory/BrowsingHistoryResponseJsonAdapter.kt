/*
 * Converts BrowsingHistoryResponse to and from JSON with Moshi, and no field is required. fromJson
 * leaves a field null when its key is missing or holds JSON null, and it ignores unknown keys. It
 * throws only for malformed JSON or values of the wrong type, never for absent data. toJson writes
 * the four names in a fixed order, and whether null values appear in the output depends on the
 * writer's serializeNulls setting.
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BrowsingHistoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrowsingHistoryResponse>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("status", "error", "shopperId",
      "items")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null gives null instead of
   * failing the way a primitive int adapter would.
   */
  @JvmField
  public val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "status")

  @JvmField
  public val errorDetailsAdapter: JsonAdapter<ErrorDetails?> = moshi.adapter(ErrorDetails::class.java,
      emptySet(), "error")

  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "shopperId")

  @JvmField
  public val itemsAdapter: JsonAdapter<List<Item>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Item::class.java), emptySet(), "items")

  public override fun toString(): String =
      "GeneratedJsonAdapter(BrowsingHistoryResponse)"

  public override fun fromJson(reader: JsonReader): BrowsingHistoryResponse {
    var status: Int? = null
    var error: ErrorDetails? = null
    var shopperId: String? = null
    var items: List<Item>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // These branches assign without any null check, so a repeated key replaces the earlier
        // value even when the new value is null.
        0 -> status = this.intAdapter.fromJson(reader)
        1 -> error = this.errorDetailsAdapter.fromJson(reader)
        2 -> shopperId = this.stringAdapter.fromJson(reader)
        3 -> items = this.itemsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrowsingHistoryResponse(
        status = status,
        error = error,
        shopperId = shopperId,
        items = items
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BrowsingHistoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    this.intAdapter.toJson(writer, value_.status)
    writer.name("error")
    this.errorDetailsAdapter.toJson(writer, value_.error)
    writer.name("shopperId")
    this.stringAdapter.toJson(writer, value_.shopperId)
    writer.name("items")
    this.itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
