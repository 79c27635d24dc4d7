/*
 * Converts GspSearchV2Response.ResponseHeader to and from a JSON object with the integer keys
 * status and QTime, sharing one boxed Int adapter for both. For example,
 * {"status":0,"QTime":12,"debug":true} reads as status 0 and qTime 12, with debug skipped. Either
 * key may be missing, and it then stays null.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class GspSearchV2Response_ResponseHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<GspSearchV2Response.ResponseHeader>() {

  private val options: JsonReader.Options = JsonReader.Options.of("status", "QTime")

  /**
   * javaObjectType requests the boxed Integer adapter, which accepts JSON null. A fractional value
   * such as 1.5 fails with a JsonDataException.
   */
  private val integerAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

  override fun fromJson(reader: JsonReader): GspSearchV2Response.ResponseHeader {
    reader.beginObject()

    var status: Int? = null
    var qTime: Int? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = integerAdapter.fromJson(reader)
        1 -> qTime = integerAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GspSearchV2Response.ResponseHeader(
           status,
           qTime
           )
  }

  override fun toJson(writer: JsonWriter, value_: GspSearchV2Response.ResponseHeader?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    integerAdapter.toJson(writer, value_.status)
    writer.name("QTime")
    integerAdapter.toJson(writer, value_.qTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GspSearchV2Response.ResponseHeader)"
}
