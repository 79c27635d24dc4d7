/*
 * Converts GspSearchV2Response.Response between JSON and Kotlin using Moshi. fromJson reads
 * numFound, start, maxScore and docs in any order and skips other keys. It treats docs as
 * required, while the three numeric keys may be missing. toJson writes all four keys in a fixed
 * order. The Int, Double and List<Doc> adapters are looked up once at construction and reused on
 * every call.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GspSearchV2Response_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GspSearchV2Response.Response>() {

  private val options: JsonReader.Options = JsonReader.Options.of("numFound", "start", "maxScore", "docs")

  private val integerAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "numFound")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "maxScore")

  private val docsListAdapter: JsonAdapter<List<GspSearchV2Response.Doc>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GspSearchV2Response.Doc::class.java), emptySet(), "docs")

  override fun fromJson(reader: JsonReader): GspSearchV2Response.Response {
    reader.beginObject()

    var numFound: Int? = null
    var start: Int? = null
    var maxScore: Double? = null
    var docs: List<GspSearchV2Response.Doc>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> numFound = integerAdapter.fromJson(reader)
        1 -> start = integerAdapter.fromJson(reader)
        2 -> maxScore = doubleAdapter.fromJson(reader)
        // If docs is given as an explicit JSON null, reading fails at once with a
        // JsonDataException that names docs, instead of storing null.
        3 -> docs = docsListAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("docs", "docs", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If docs never appeared, the local is still null and missingProperty throws. So
    // {"numFound":0} alone fails, while {"numFound":0,"docs":[]} yields an empty list.
    return GspSearchV2Response.Response(
           numFound,
           start,
           maxScore,
           docs
           ?: throw Util.missingProperty("docs", "docs", reader)
           )
  }

  override fun toJson(writer: JsonWriter, value_: GspSearchV2Response.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numFound")
    integerAdapter.toJson(writer, value_.numFound)
    writer.name("start")
    integerAdapter.toJson(writer, value_.start)
    writer.name("maxScore")
    // maxScore goes through Moshi's Double adapter, whose writer rejects NaN and infinite values
    // unless it is lenient.
    doubleAdapter.toJson(writer, value_.maxScore)
    writer.name("docs")
    docsListAdapter.toJson(writer, value_.docs)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GspSearchV2Response.Response)"
}
