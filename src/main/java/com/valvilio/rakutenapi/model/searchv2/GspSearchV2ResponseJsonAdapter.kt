/*
 * Converts a search response JSON object to and from GspSearchV2Response by handing each of its
 * five top-level members to a nested adapter taken from the Moshi instance at construction.
 * fromJson matches keys against an options table, fills nullable locals and builds the response
 * once the object closes, while toJson writes the five keys back in a fixed order.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GspSearchV2ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GspSearchV2Response>() {
  /**
   * The position of each key here is the index selectName returns, so the when branches in
   * fromJson depend on this order; the JSON key facet_counts differs from the property name
   * facetCounts.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiHeader", "responseHeader",
      "response", "facet_counts", "relatedkeywords")

  private val apiHeaderAdapter: JsonAdapter<GspSearchV2Response.ApiHeader> =
      moshi.adapter(GspSearchV2Response.ApiHeader::class.java, emptySet(), "apiHeader")

  private val responseHeaderAdapter: JsonAdapter<GspSearchV2Response.ResponseHeader> =
      moshi.adapter(GspSearchV2Response.ResponseHeader::class.java, emptySet(), "responseHeader")

  private val responseAdapter: JsonAdapter<GspSearchV2Response.Response> =
      moshi.adapter(GspSearchV2Response.Response::class.java, emptySet(), "response")

  private val facetCountsAdapter: JsonAdapter<GspSearchV2Response.FacetCounts> =
      moshi.adapter(GspSearchV2Response.FacetCounts::class.java, emptySet(), "facetCounts")

  private val relatedKeywordsAdapter: JsonAdapter<GspSearchV2Response.RelatedKeywords> =
      moshi.adapter(GspSearchV2Response.RelatedKeywords::class.java, emptySet(), "relatedkeywords")

  public override fun fromJson(reader: JsonReader): GspSearchV2Response {
    // Nothing checks that a key was present, so a key missing from the JSON leaves its property
    // null instead of raising an error.
    var apiHeader: GspSearchV2Response.ApiHeader? = null
    var responseHeader: GspSearchV2Response.ResponseHeader? = null
    var response: GspSearchV2Response.Response? = null
    var facetCounts: GspSearchV2Response.FacetCounts? = null
    var relatedkeywords: GspSearchV2Response.RelatedKeywords? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 to 4 for a known key and -1 otherwise; a key repeated in the object is
      // read again, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> apiHeader = apiHeaderAdapter.fromJson(reader)
        1 -> responseHeader = responseHeaderAdapter.fromJson(reader)
        2 -> response = responseAdapter.fromJson(reader)
        3 -> facetCounts = facetCountsAdapter.fromJson(reader)
        4 -> relatedkeywords = relatedKeywordsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GspSearchV2Response(
        apiHeader = apiHeader,
        responseHeader = responseHeader,
        response = response,
        facetCounts = facetCounts,
        relatedkeywords = relatedkeywords
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GspSearchV2Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiHeader")
    apiHeaderAdapter.toJson(writer, value_.apiHeader)
    writer.name("responseHeader")
    responseHeaderAdapter.toJson(writer, value_.responseHeader)
    writer.name("response")
    responseAdapter.toJson(writer, value_.response)
    // Uses the same snake_case key that fromJson accepts, so written output maps back to
    // facetCounts when read.
    writer.name("facet_counts")
    facetCountsAdapter.toJson(writer, value_.facetCounts)
    writer.name("relatedkeywords")
    relatedKeywordsAdapter.toJson(writer, value_.relatedkeywords)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GspSearchV2Response").append(')') }
}
