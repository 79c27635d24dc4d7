/*
 * Converts the points response between JSON and DrateLorGetResponse by matching five keys by their
 * position in options. Values go to one String adapter and one Int adapter. Three keys, standard,
 * term and memberId, differ from their property names, so options and toJson must use the JSON
 * names, not the Kotlin ones.
 */
package com.valvilio.rakutenapi.model.points

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrateLorGetResponseJsonAdapter(
  moshi: Moshi
  ) : JsonAdapter<DrateLorGetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "currency", "standard", "term", "memberId")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(
          String::class.java,
          emptySet(),
          "status"
          )

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null point value can be stored as
   * null.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(
          Int::class.javaObjectType,
          emptySet(),
          "standardPoint"
          )

  override fun toString(): String= buildString(41) { append("GeneratedJsonAdapter(DrateLorGetResponse)") }

  override fun fromJson(reader: JsonReader): DrateLorGetResponse {
    reader.beginObject()
    var status: String? = null
    var currency: String? = null
    var standardPoint: Int? = null
    var termPoint: Int? = null
    var memberID: String? = null

    while (reader.hasNext()) {
      // With {"status":"OK","standard":10}, status becomes OK and standardPoint becomes 10, and
      // the other three stay null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> status = stringAdapter.fromJson(reader)
        1 -> currency = stringAdapter.fromJson(reader)
        2 -> standardPoint = integerAdapter.fromJson(reader)
        3 -> termPoint = integerAdapter.fromJson(reader)
        4 -> memberID = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return DrateLorGetResponse(
        status = status,
        currency = currency,
        standardPoint = standardPoint,
        termPoint = termPoint,
        memberID = memberID
    )
  }

  override fun toJson(writer: JsonWriter, value_: DrateLorGetResponse?) {
    // Every field is written under its JSON key, including null ones, in the same order as
    // options.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("standard")
    integerAdapter.toJson(writer, value_.standardPoint)
    writer.name("term")
    integerAdapter.toJson(writer, value_.termPoint)
    writer.name("memberId")
    stringAdapter.toJson(writer, value_.memberID)
    writer.endObject()
  }
}
